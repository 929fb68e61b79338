/*
 * Receives an image Uri and, when a news item is loaded, starts a share through
 * ShareViaAppPrimary, tagged "ImageTelegram".
 */
package com.telrenia.android.localnews.ui.share

import android.net.Uri
import app.share.ShareViaAppPrimary

class ShareTelegramImageHandler(private val activity: ShareAppActivity) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // Without loaded news, nothing is launched and the Uri is ignored.
        activity.viewModel.uiState.value?.news?.let {
            activity.launchShareAction("ImageTelegram", ShareViaAppPrimary(activity, it, uri))
        }
    }


}
