/*
 * Shares a news item's text and link to one fixed external app, and shows an install prompt toast
 * if that app cannot be started.
 */
package app.share

import android.content.Intent
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class LineShareAction(
    val activity: ShareAppActivity,
    val news: News,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(url: String) {
        val context = activity
        val title = news.title

        // Any exception becomes false, including a missing target app that makes startActivity
        // throw, and that leads to the toast below.
        val exec = runCatching {
            val intent = Intent(Intent.ACTION_SEND).apply {
                // An explicit package and activity skip the chooser, so the intent resolves only
                // if that app is installed.
                setClassName(
                    "jp.naver.line.android",
                    "com.linecorp.line.share.common.view.FullPickerLaunchActivity"
                )
                type = "text/plain"
                // The message is the formatted share text, built from the app name and the news
                // title, then a newline and the URL.
                putExtra(
                    Intent.EXTRA_TEXT,
                    context.getString(
                        R.string.App_Share_ShareText,
                        context.getString(R.string.App_Name_Real),
                        title
                    ) + "\n" + url
                )
            }

            context.startActivity(intent)

            return@runCatching true
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(false)

        if (!exec) {
            ViewUtils.showToast(R.string.App_Share_install)
        }

    }
}
