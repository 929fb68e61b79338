/*
 * Builds the message body itself and opens any app that handles an smsto: link, rather than naming
 * a package.
 */
package shareactions

import android.content.Intent
import android.net.Uri
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/** Opens a text message with the news text and link. */
class ShareTextMessageAction(private val activity: ShareAppActivity, private val news: News) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        // The body is the formatted share text with the app name and title, then a newline and the
        // link.
        val text = activity.getString(R.string.App_Share_ShareText, activity.getString(R.string.App_Name_Real), news.title) + "\n" + shareUrl
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text)
        // If no messaging app resolves the intent, the install hint shows.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            ViewUtils.showToast(R.string.App_Share_install)
        }
    }
}
