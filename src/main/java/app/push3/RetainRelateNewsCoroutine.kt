/*
 * Waits one second, then asks the task's newsCleaner for a retained news item related to newsId
 * and hands any result to loadCoverImage; a failure is ignored.
 */
package app.push3

import app.push2.ResultCallback
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.delay

/**
 * 相关news push
 */
class RetainRelateNewsCoroutine(private val pushTask: PushNotifyTask, private val newsId: Long?) {
    suspend fun run() {
        delay(1000)
        // newsId may be null and is forwarded unchanged, so getRetainRelateNews decides how a
        // missing id is handled.
        pushTask.newsCleaner.getRetainRelateNews(newsId, RetainRelateNewsCallback(pushTask))
    }

    class RetainRelateNewsCallback(private val pushTask: PushNotifyTask) : ResultCallback<News> {

        override fun onSuccess(data: News) {
            pushTask.loadCoverImage(data)
        }

        override fun onFailure() {
        }
    }
}
