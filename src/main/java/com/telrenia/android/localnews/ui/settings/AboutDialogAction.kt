/*
 * Shows the activity's loading dialog, creating it on first use, then starts third-party login
 * through the activity's view model.
 */
package com.telrenia.android.localnews.ui.settings

import app.dialog.LoadingTipDialog

class AboutDialogAction(private val activity: AboutActivity) : (() -> Unit) {
    override operator fun invoke() {
        activity.loadingDialog = activity.loadingDialog ?: LoadingTipDialog()
        activity.loadingDialog?.show(activity.supportFragmentManager)
        activity.viewModel.loginWithThirdAuth(activity, true)
    }
}
