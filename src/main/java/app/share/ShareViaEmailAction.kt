/*
 * Opens an email app with the news share text and a subject built from the title. It shows the
 * App_Share_install toast when no activity resolves the intent or any throwable occurs.
 */
package app.share

import android.content.Intent
import android.net.Uri
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareViaEmailAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override operator fun invoke(shareUrl: String) {
        var canOpened = true
        val title = news.title
        try {
            val intent =
                Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a bare mailto: Uri restricts matches to email apps, and
                    // no recipient is filled in.
                    data = Uri.parse("mailto:")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(
                        Intent.EXTRA_TEXT,
                        activity.getString(
                            R.string.App_Share_ShareText,
                            activity.getString(R.string.App_Name_Real),
                            title
                        ) + "\n" + shareUrl
                    )
                    // The title is wrapped in corner brackets, e.g. Flood warning becomes 【Flood
                    // warning】.
                    putExtra(Intent.EXTRA_SUBJECT, "【${title}】")
                }
            // A null result means no installed app handles the intent, which goes to the toast
            // instead of calling startActivity.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                canOpened = false
            }
        } catch (e: Throwable) {
            canOpened = false
            e.printStackTrace()
        }

        if (!canOpened) {
            ViewUtils.showToast(R.string.App_Share_install)
        }
    }
}
