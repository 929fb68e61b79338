/*
 * A News callback for shared news: each item it receives launches a ShareNewsIntentFiller in the
 * activity's lifecycle scope, and invoke returns before that work finishes.
 */
package app.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.launch

internal class ShareNewsHandler(
    private val activity: SplashActivity,
    private val intent: Intent,
    private val newsId: Long
) : (News) -> Unit {
    override fun invoke(news: News) {
        //为当前SplashActivity启动了一个协程
        activity.lifecycleScope.launch(
            block = {
                ShareNewsIntentFiller(activity = activity, intent = intent, newsId = newsId, news = news)
                    .fill()
            }
        )
    }
}
