/*
 * Sends a news item's text and link to a specific app found among the activities that can handle a
 * plain-text send. If no match is found or starting it fails, an install prompt toast is shown.
 */
package app.share

import android.content.Intent
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda
import sharing.ResolveKind
import sharing.ShareTargetResolver

class ShareIntentAction(
    val activity: ShareAppActivity,
    val news: News,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(url: String) {
        val context = activity
        val title = news.title
        // The intent is built first because it also serves as the query used to find matching
        // activities.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(
                R.string.App_Share_ShareText,
                context.getString(R.string.App_Name_Real), title
            ) + "\n" + url
        )
        val exec = runCatching {
            val list = context.packageManager.queryIntentActivities(shareIntent, 65536)
            // The first choice is the first activity that ShareTargetResolver matches for
            // ITEM_NEXT_DOOR. The intent is then pinned to that activity's package and class.
            var result = list.firstOrNull { ShareTargetResolver.matches(it, ResolveKind.ITEM_NEXT_DOOR) }
                ?.let {
                    shareIntent.setClassName(it.activityInfo.packageName, it.activityInfo.name)
                    true
                } ?: false
            if (!result) {
                // If the resolver finds nothing, the fallback is the first activity whose package
                // name equals the fixed string.
                result = list.firstOrNull { info -> info.activityInfo.packageName == "com.nextdoor" }
                    ?.let {
                        shareIntent.setClassName(it.activityInfo.packageName, it.activityInfo.name)
                        true
                    } ?: false
            }
            // With no match, this block returns false and the toast shows. Exceptions from the
            // query or from startActivity also end in false.
            if (result) {
                context.startActivity(shareIntent)
                return@runCatching true
            }
            false
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(false)
        if (!exec) {
            ViewUtils.showToast(R.string.App_Share_install)
        }
    }
}
