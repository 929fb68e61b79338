/*
 * Recreates the given detail activity after a delay: run waits 600 ms, then switches to the main
 * thread, where the nested task calls recreate.
 */
package app.newsdetail2

import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DayNightRecreateTask(
    private val activity: NewsDetailActivity,
) {
    suspend fun run() {
        delay(600L)
        withContext(Dispatchers.Main) {
            RecreateActivityTask(activity).run()
        }
    }

    class RecreateActivityTask(
        private val activity: NewsDetailActivity,
    ) {
        fun run() {
            with(ActivityLifecycleTracker) {
                // Recreates only when the tracker's current activity exists and is not a
                // NewsDetailActivity; otherwise nothing happens.
                currentActivity?.takeIf {
                    it !is NewsDetailActivity
                }?.apply {
                    activity.recreate()
                }
            }
        }
    }
}
