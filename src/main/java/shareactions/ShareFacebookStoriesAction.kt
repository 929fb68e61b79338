/*
 * Opens the com.facebook.katana add-to-story screen with the card image uri typed as image/png.
 */
package shareactions

import android.content.Intent
import android.net.Uri
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.io.File

/** Puts the full-screen news card into a Facebook story. */
class ShareFacebookStoriesAction(private val activity: ShareAppActivity) : (File, Uri) -> Unit {
    override fun invoke(file: File, uri: Uri) {
        // Runs on the UI thread and closes the loading tip first, so it goes away whether or not
        // the story screen starts.
        activity.runOnUiThread {
            activity.dismissLoadingTip()
            val intent = Intent("com.facebook.stories.ADD_TO_STORY").setDataAndType(uri, "image/png")
                .setPackage("com.facebook.katana").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // If no activity resolves the intent, the install hint is shown instead.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                ViewUtils.showToast(R.string.App_Share_install)
            }
        }
    }
}
