/*
 * Shares a news item's title and URL through ShareTargetResolver's system share path, and shows
 * the install prompt toast when that path reports failure.
 */
package app.share

import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda
import sharing.ShareTargetResolver

class SystemShareAction(
    val activity: ShareAppActivity,
    val news: News,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(url: String) {
        // A false result from shareBySystem is the only condition that shows the toast.
        if (!ShareTargetResolver.shareBySystem(activity, news.title, url, null)) {
            ViewUtils.showToast(R.string.App_Share_install)
        }
    }
}
