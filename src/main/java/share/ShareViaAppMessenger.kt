/*
 * Implemented as a (String) -> Unit so the share screen can call it with the fetched link like any
 * other link action.
 */
package share

import android.net.Uri
import app.deeplink.ViewUtils
import app.social.ShareAppHelper
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/** Shares the link, with an optional image, in Facebook Messenger. */
class ShareViaAppMessenger(
    private val activity: ShareAppActivity,
    private val news: News,
    private val uri: Uri?
) : (String) -> Unit {
    override operator fun invoke(shareUrl: String) {
        // A false return from shareToPackage shows the install-hint message.
        if (!ShareAppHelper.shareToPackage(activity, "com.facebook.orca", news.title, shareUrl, uri)) {
            ViewUtils.showToast(R.string.App_Share_install)
        }
    }
}
