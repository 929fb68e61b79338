package app.share


import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareSheetDismissHandler(private val activity: ShareAppActivity) :
    (ShareImageItem) -> Unit {
    override operator fun invoke(shareItem: ShareImageItem) {
        // Handles the chosen item first, then dismisses the sheet if present.
        activity.onShareSelected(shareItem.method)
        activity.shareImageDialog?.dismiss()
    }
}
