/*
 * Prepares the splash intent for a deep-linked news item in two steps. First, on the Default
 * dispatcher, it mirrors the repository's copy of the news into MMKV. Then, back on the caller's
 * context, it writes the deep-link extras to the intent. Because fill suspends on withContext,
 * caching finishes before any extra is written. Extras are skipped when the activity is finishing
 * or destroyed, and exceptions from either step are caught and not rethrown.
 */
package app.splash

import android.content.Intent
import android.util.Log
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//异步将新闻数据保存到MMKV
//Default : 计算密集型任务和共享资源有限的线程池的访问
internal class DeepLinkIntentFiller(
    private val activity: SplashActivity,
    private val intent: Intent,
    private val deepLinkValue: String,
    private val norEventFrom: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String,
    private val news: News
) {
    suspend fun fill() {
        // 缓存新闻
        withContext(Dispatchers.Default) {
            DeepLinkNewsCacher(activity, news).cache()
        }
        //Intent填充
        try {
            if (!(activity.isFinishing || activity.isDestroyed)) {
                intent.putExtra("intent_param_from", 13)
                intent.putExtra("deep_link_value", deepLinkValue)
                intent.putExtra("nor_event_from_str", norEventFrom)
                //邮箱
                intent.putExtra("email", email)
                //邮件Id
                intent.putExtra("email_id", emailId)
                //新闻id
                intent.putExtra("news_id", newsId)

                Log.e("preLoadDeepLinkNews", "保存新闻到mmkv")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the MMKV key deep_link_news in step with the database: it holds the stored entity's
     * JSON when a record exists and is removed otherwise, so an entry from an earlier link does
     * not survive.
     */
    private class DeepLinkNewsCacher(
        private val activity: SplashActivity,
        private val news: News
    ) {
        suspend fun cache() {
            try {
                //DB中有这条记录？
                val dbNewsEntity = activity.repository.getNewsById(news.newsId)
                try {
                    val kv = MMKV.defaultMMKV()
                    if (dbNewsEntity != null) {
                        // Serializes the database entity, not the News passed in, with the shared
                        // Gson instance.
                        val json = JsonConverter.getGson().toJson(dbNewsEntity)
                        try {
                            //在MMKV记录这条新闻
                            MMKV.defaultMMKV().encode("deep_link_news", json)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }else{
                        //如果新闻不在数据库中,从MMKV中移除
                        kv.removeValueForKey("deep_link_news")
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
