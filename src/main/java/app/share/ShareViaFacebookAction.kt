/*
 * Passes the share link to FacebookShareHelper's link dialog with a new FacebookShareCallback per
 * call; no toast is shown here.
 */
package app.share

import app.callback.FacebookShareCallback
import app.social.FacebookShareHelper
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareViaFacebookAction(private val activity: ShareAppActivity) :
    (String) -> Unit {
    override operator fun invoke(shareUrl: String) {
        FacebookShareHelper.showShareLinkDialog(
            shareUrl,
            activity,
            FacebookShareCallback()
        )
    }
}
