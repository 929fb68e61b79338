/*
 * Waits one second, then asks the task's newsCleaner for a retained hot top news item and passes
 * any result to the task's loadCoverImage.
 */
package app.push3

import app.push2.ResultCallback
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.delay

class RetainHotTopNewsCoroutine(private val pushTask: PushNotifyTask) {
    suspend fun run() {
        // delay can be cancelled, so cancelling the coroutine in this second means no request is
        // made.
        delay(1000)
        pushTask.newsCleaner.getRetainHotTopNews(RetainHotTopNewsCallback(pushTask))
    }

    class RetainHotTopNewsCallback(private val pushTask: PushNotifyTask) : ResultCallback<News> {
        override fun onSuccess(data: News) {
            pushTask.loadCoverImage(data)
        }

        /**
         * loadCoverImage is not called here, so a failure simply ends this run.
         */
        override fun onFailure() {
        }
    }
}
