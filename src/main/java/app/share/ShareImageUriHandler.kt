package app.share

import android.net.Uri
import android.util.Log
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File

class ShareImageUriHandler(private val activity: ShareAppActivity) :
    (File, Uri) -> Unit {
    override fun invoke(file: File, uri: Uri) {
        // Stored first so that pendingTask and LoadShareImageAction can read the file and uri.
        activity.imageFile = file
        activity.imageUri = uri
        Log.e("ShareImage", "ShareImage shareImageUri=${activity.imageUri}")
        if (activity.shareDialog?.dialog?.isShowing == true) {
            // Checked again on the captured reference, because shareDialog is read more than once.
            activity.shareDialog?.let { shareImageToDialog ->
                if (shareImageToDialog.dialog?.isShowing == true) {
                    // MainScope dispatches to the main thread for the dialog update.
                    MainScope().launch {
                        shareImageToDialog.setShareImage(file, uri)
                    }
                }
            }
        } else {
            // With no dialog showing, any pending task runs instead.
            activity.pendingTask?.run()
        }
    }
}
