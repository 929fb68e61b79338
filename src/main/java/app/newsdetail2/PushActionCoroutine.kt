/*
 * After waiting one second, clicks the detail activity's actionRightViceMenu2 toolbar view on the
 * main thread, running its click handler as if it were tapped.
 */
package app.newsdetail2

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PushActionCoroutine(private val activity: NewsDetailActivity) {
    suspend operator fun invoke() {
        delay(1000L)
        withContext(Dispatchers.Main) {
            activity.mToolbarBinding.actionRightViceMenu2.performClick()
        }
    }
}
