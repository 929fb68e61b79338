package app.share

import android.net.Uri
import android.util.Log
import app.dialog.setShareImage
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File

class ShareImageUriHandler(private val activity: ShareAppActivity) :
    (File, Uri) -> Unit {
    override fun invoke(file: File, uri: Uri) {
        // Stored first so that pendingAction and LoadShareImageAction can read the file and uri.
        activity.cacheFile = file
        activity.shareUri = uri
        Log.e("ShareImage", "ShareImage shareImageUri=${activity.shareUri}")
        if (activity.shareImageDialog?.dialog?.isShowing == true) {
            // Checked again on the captured reference, because shareImageDialog is read more than once.
            activity.shareImageDialog?.let { shareImageToDialog ->
                if (shareImageToDialog.dialog?.isShowing == true) {
                    // MainScope dispatches to the main thread for the dialog update.
                    MainScope().launch {
                        shareImageToDialog.setShareImage(file, uri)
                    }
                }
            }
        } else {
            // With no dialog showing, any pending task runs instead.
            activity.pendingAction?.invoke(uri)
        }
    }
}
