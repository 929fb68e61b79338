/*
 * Waits one second, then asks the task's newsCleaner for a retained weather news item and passes
 * any result to loadCoverImage; a failure does nothing.
 */
package app.push3

import app.push2.ResultCallback
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PopRecommendType
import kotlinx.coroutines.delay

class RetainWeatherNewsCoroutine(private val pushTask: PushNotifyTask) {

    suspend fun run() {
        delay(1000)

        // The WEATHER recommend type's type value selects which retained news getRetainWeatherNews
        // looks up.
        pushTask.newsCleaner.getRetainWeatherNews(PopRecommendType.WEATHER.type, RetainWeatherNewsCallback(pushTask))
    }

    class RetainWeatherNewsCallback(private val pushTask: PushNotifyTask) : ResultCallback<News> {

        override fun onSuccess(data: News) {
            pushTask.loadCoverImage(data)
        }

        /**
         * Empty on purpose to match the other retain callbacks, so no cover image is loaded after
         * a failure.
         */
        override fun onFailure() {
        }
    }
}
