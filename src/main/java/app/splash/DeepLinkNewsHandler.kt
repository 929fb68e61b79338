/*
 * A News callback that carries the deep-link values captured at construction. For each item it
 * receives, it launches DeepLinkIntentFiller.fill in the activity's lifecycle scope, so the work
 * is cancelled when that lifecycle is destroyed.
 */
package app.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.launch

internal class DeepLinkNewsHandler(
    private val activity: SplashActivity,
    private val intent: Intent,
    private val deepLinkValue: String,
    private val norEventFrom: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String
) : (News) -> Unit {
    /**
     * Returns as soon as the coroutine is launched; the intent extras appear only later, so
     * callers cannot read them right after this call.
     */
    override fun invoke(news: News) {
        //为当前SplashActivity启动了一个协程
        activity.lifecycleScope.launch(
            block = {
                DeepLinkIntentFiller(
                    activity = activity,
                    intent = intent,
                    deepLinkValue = deepLinkValue,
                    norEventFrom = norEventFrom,
                    email = email,
                    emailId = emailId,
                    newsId = newsId,
                    news = news
                ).fill()
            }
        )
    }
}
