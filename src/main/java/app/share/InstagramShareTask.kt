/*
 * When invoked with the share link, sends the news title, link and card image straight to the
 * Instagram app, or shows the install toast when it can't.
 */
package app.share

import android.net.Uri
import app.deeplink.ViewUtils
import app.social.ShareAppHelper
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/** Shares the rendered news card, with the text and link, in Instagram. */
class InstagramShareTask(
    private val activity: ShareAppActivity,
    private val news: News,
    private val image: Uri,
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        // False covers both an unresolved intent and any exception inside shareToPackage.
        if (!ShareAppHelper.shareToPackage(activity, "com.instagram.android", news.title, shareUrl, image)) {
            ViewUtils.showToast(R.string.App_Share_install)
        }
    }
}
