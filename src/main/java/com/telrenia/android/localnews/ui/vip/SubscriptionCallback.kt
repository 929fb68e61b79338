/*
 * Reports the result of a subscription restore started from VipActivity and dismisses that
 * activity's loading dialog first. The no-order and failure paths wait 200 ms on the IO
 * dispatcher, then switch to the main thread to show a toast. Success runs straight on the
 * lifecycle scope's main dispatcher. All jobs use the activity's lifecycleScope, so they are
 * cancelled if the activity is destroyed.
 */
package com.telrenia.android.localnews.ui.vip

import androidx.lifecycle.lifecycleScope
import app.billing.DialogHelper
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionCallback(val activity: VipActivity) : DialogHelper.DialogCallback {
    override fun onNoOrder() {
        activity.lifecycleScope.launch(Dispatchers.IO) {

            delay(200L)

            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismiss()
                ViewUtils.showToast(activity.getString(R.string.App_Subscribe_No_Order))
            }
        }
    }

    override fun onFail() {
        activity.lifecycleScope.launch(Dispatchers.IO) {

            delay(200L)

            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismiss()
                ViewUtils.showToast(activity.getString(R.string.App_Subscribe_Recover_Fail))
            }
        }
    }

    override fun onConfirmedSuccess() {
        activity.lifecycleScope.launch {
            activity.loadingDialog?.dismiss()
            ViewUtils.showToast(activity.getString(R.string.App_Subscribe_Recovered))
            // Rebuilding the activity makes it run its setup again, so the screen is drawn anew
            // after the restore.
            activity.recreate()
        }
    }

}
