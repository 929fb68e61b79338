/*
 * Receives an image Uri and, when the view model holds a news item, hands the item and the Uri to
 * ShareViaAppMessenger through launchShareAction under the "ImageFacebookMessenger" tag.
 */
package com.telrenia.android.localnews.ui.share

import android.net.Uri
import share.ShareViaAppMessenger

class ShareMessengerImageHandler(private val activity: ShareAppActivity) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // The state is read at call time; with no state or no news the Uri is dropped without any
        // message.
        activity.viewModel.uiState.value?.news?.let {
            activity.launchShareAction("ImageFacebookMessenger",
                ShareViaAppMessenger(activity, it, uri)
            )
        }
    }
}
