package app.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import app.json.JsonHelper
import app.news.repository.NewsRepository
import app.news.repository2.WeatherRepository
import com.blankj.utilcode.util.SizeUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope

object NewsMelteVanHelper {

    object RepositoryProvider : () -> NewsRepository {
        override fun invoke(): NewsRepository {
            return NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
        }
    }

    object WidgetCacheLoader : () -> WidgetCacheInfo {
        override fun invoke(): WidgetCacheInfo {
            val jsonStr = try {
                // A missing key and a failed read both become an empty string, so either case
                // falls through to a default cache.
                MMKV.defaultMMKV().decodeString("key_news_desk_widget_cache_info") ?: ""
            } catch (ex: Exception) {
                ex.toString()
                ""
            }
            return if (jsonStr.isNotEmpty()) {
                try {
                    // Any parse error, including malformed JSON, returns a fresh default instead
                    // of throwing to the widget code.
                    JsonHelper.fromJson(jsonStr, WidgetCacheInfo::class.java).let {
                        // A cache saved under another version is discarded
                        if (it.version == 10113000) it else WidgetCacheInfo()
                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    WidgetCacheInfo()
                }
            } else WidgetCacheInfo()
        }
    }


    private suspend fun fetchNewsImage(
        context: Context, news: News?
    ): Bitmap? {
        // A null item yields a null bitmap, and no size is computed or image loaded for it.
        return news?.let {
            val w = SizeUtils.dp2px(60f)
            val h = SizeUtils.dp2px(38f)
            val r = SizeUtils.dp2px(4f).toFloat()
            loadNewsBitmap(context, it, w, h, r)
        }
    }

    suspend fun fetchFirstImage(
        context: Context,
        first: News
    ): Bitmap? = fetchNewsImage(context, first)

    /**
     * The second to fourth items are nullable so a short list still renders; only the first is
     * required.
     */
    suspend fun fetchSecondImage(
        second: News?,
        context: Context
    ): Bitmap? = fetchNewsImage(context, second)

    suspend fun fetchThirdImage(
        third: News?,
        context: Context
    ): Bitmap? = fetchNewsImage(context, third)

    suspend fun fetchFourthImage(
        fourth: News?,
        context: Context
    ): Bitmap? = fetchNewsImage(context, fourth)

    suspend fun fetchWeather(

    ): Any? {
        return WeatherRepository.getCurrentWeather()
    }

    class WidgetUpdateCoroutine(
        private val manager: AppWidgetManager,
        private val appWidgetId: Int,
        private val views: RemoteViews
    ) : suspend CoroutineScope.() -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit {
            // This replaces the widget's whole layout, so views must be fully built before this
            // block runs.
            manager.updateAppWidget(appWidgetId, views)
            return
        }
    }
}
