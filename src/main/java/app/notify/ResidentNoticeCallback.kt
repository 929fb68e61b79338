package app.notify

import androidx.core.app.NotificationManagerCompat
import app.push2.ResultCallback
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News

/** Posts the resident notice (id 10001, the live service's) with the resident news, or idle when none came. */
class ResidentNoticeCallback : ResultCallback<News> {
    override fun onSuccess(result: News) = post(result)

    override fun onFailure() = post(null)

    private fun post(news: News?) {
        NotificationManagerCompat.from(NewsApplication.INSTANCE)
            .notify(10001, NotificationHelper.buildRefreshNotification(NewsApplication.INSTANCE, news))
    }
}
