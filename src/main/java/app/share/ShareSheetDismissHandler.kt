package app.share

import app.social.ShareItem
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareSheetDismissHandler(private val activity: ShareAppActivity) :
    (ShareItem) -> Unit {
    override operator fun invoke(shareItem: ShareItem) {
        // Handles the chosen item first, then calls d() on the dialog if present.
        ShareAppActivity.onShareItem(activity, shareItem)
        activity.shareDialog?.d()
    }
}
