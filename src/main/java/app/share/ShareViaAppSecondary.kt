/*
 * Shares a news title and link through ShareAppHelper.shareViaSecondary, passing the uri even when
 * null, and shows the App_Share_install toast whenever that helper returns false.
 */
package app.share

import android.net.Uri
import app.deeplink.ViewUtils
import app.social.ShareAppHelper
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareViaAppSecondary(
    private val activity: ShareAppActivity,
    private val news: News,
    private val uri: Uri?
) : (String) -> Unit {
    override operator fun invoke(shareUrl: String) {
        if (!ShareAppHelper.shareViaSecondary(
                activity,
                news.title,
                shareUrl,
                uri
            )
        ) {
            ViewUtils.showToast(R.string.App_Share_install)
        }
    }
}
