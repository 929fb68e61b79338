/*
 * Fills the splash intent for a shared news item in two steps. A Default-dispatcher lookup of the
 * repository record for the news yields its auto id. Then, if the activity is still alive, the
 * source code, the news id and that auto id are put as extras. The auto id falls back to 0 when
 * the record is missing or the lookup throws, so news_auto_id, when written, is always a Long.
 */
package app.splash

import android.content.Intent
import android.util.Log
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import formatting.LogFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareNewsIntentFiller(
    private val activity: SplashActivity,
    private val intent: Intent,
    private val newsId: Long,
    private val news: News
) {
    suspend fun fill() {
        val autoId = withContext(context = Dispatchers.Default) {
            //查数据库拿news_auto_id
            ShareNewsAutoIdLoader(activity, news).load()
        }
        try {
            if (!(activity.isFinishing || activity.isDestroyed)) {
                intent.putExtra("intent_param_from", 100019)
                intent.putExtra("news_id", newsId)
                intent.putExtra("news_auto_id", autoId)
                Log.e("preShareNews", "保存新闻到mmkv : " + newsId + " | " + autoId)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private class ShareNewsAutoIdLoader(
        private val activity: SplashActivity,
        private val news: News
    ) {
        suspend fun load() : Long {
            var autoId : Long = 0L
            try {
                val dbNews = activity.repository.getNewsById(news.newsId)
                //数据库查询
                Log.e("preShareNews", "数据库查询 : " + LogFormatter.toLogString(dbNews))
                //取news_auto_id
                if (dbNews != null) {
                    // Takes the record's id field, not the newsId that was used to find it.
                    autoId = dbNews.id
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return autoId
        }
    }
}
