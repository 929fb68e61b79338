/*
 * Shares a news item to the Twitter package. The title and the link passed to invoke go to
 * ShareAppHelper, and a false result shows the App_Share_install toast instead.
 */
package shareactions

import app.deeplink.ViewUtils
import app.social.ShareAppHelper
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/** Shares the news text and link in Twitter. */
class ShareTwitterAction(private val activity: ShareAppActivity, private val news: News) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        // The link comes from invoke's argument, not from news.
        if (!ShareAppHelper.shareToPackage(activity, "com.twitter.android", news.title, shareUrl, null)) {
            ViewUtils.showToast(R.string.App_Share_install)
        }
    }
}
