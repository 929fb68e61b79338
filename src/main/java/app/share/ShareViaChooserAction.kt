/*
 * Shares a news item as plain text through the system chooser: the formatted share text, a
 * newline, then the link. Any throwable from building or starting the intent leads to the
 * App_Share_install toast.
 */
package app.share

import android.content.Intent
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareViaChooserAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override operator fun invoke(shareUrl: String) {
        var canOpened = true
        val title = news.title
        try {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    activity.getString(
                        R.string.App_Share_ShareText,
                        activity.getString(R.string.App_Name_Real),
                        title
                    ) + "\n" + shareUrl
                )
            }
            // The chooser lets the user pick any app that accepts ACTION_SEND with text/plain,
            // titled by App_Share formatted with App_Name.
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    activity.getString(R.string.App_Share, activity.getString(R.string.App_Name))
                )
            )
        } catch (e: Throwable) {
            canOpened = false
            e.printStackTrace()
        }
        if (!canOpened) {
            ViewUtils.showToast(R.string.App_Share_install)
        }
    }
}
