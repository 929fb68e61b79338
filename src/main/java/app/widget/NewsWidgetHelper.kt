/*
 * Redraws the app's home-screen news and weather widgets, and opens the screens where the user can
 * add one. update reads a last-redraw time per widget class from MMKV, creates each due widget
 * class and calls updateWidget on it for every placed id. The news builders write that time first,
 * then fetch news through loadNews, which stores each item in the database. They load covers and
 * weather in parallel, and fill a fresh RemoteViews with titles, icons and tap PendingIntents.
 * Request codes come from a shared counter kept in MMKV, so PendingIntents from different redraws
 * and slots don't collide. The finished views are pushed to AppWidgetManager once, at the end.
 */
package app.widget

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
import app.deeplink.MmkvStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View.GONE
import android.view.View.VISIBLE
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.widget.BigNewsWidget
import com.telrenia.android.localnews.widget.WidgetService
import com.telrenia.android.localnews.weather.data.WeatherConst
import app.deeplink.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import location.CityLocator
import android.view.View
import com.telrenia.android.localnews.widget.LongNewsWidget
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import app.api.ApiServiceHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telrenia.android.localnews.network.req.ForWidgetReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import java.util.concurrent.atomic.AtomicInteger
import mathutil.roundTemp
import android.app.Activity
import android.content.ComponentName
import com.telrenia.android.localnews.widget.BigWeatherWidget
import com.telrenia.android.localnews.widget.LongWeatherWidget
import com.telrenia.android.localnews.widget.MinNewsWidget
import com.telrenia.android.localnews.widget.MinWeatherWidget
import com.telrenia.android.localnews.ui.widget.WidgetGuidActivity
import com.telrenia.android.localnews.ui.widget.WidgetQuickAddActivity
import com.telrenia.android.localnews.ui.widget.toExtra
import widget.BaseWidget

object NewsWidgetHelper {

    /**
     * update walks these classes in this order. Each class must have a public no-argument
     * constructor, because update creates it by reflection.
     */
    private val widgetClasses: List<Class<out BaseWidget>> = listOf(
        MinNewsWidget::class.java, LongNewsWidget::class.java, BigNewsWidget::class.java,
        MinWeatherWidget::class.java, LongWeatherWidget::class.java, BigWeatherWidget::class.java
    )

    /**
     * Redraws every widget on the home screen. Unless [force], a widget type redrawn in the last
     * 30 minutes (last_up_desk_widget_time_ of its class) is left as it is.
     */
    suspend fun update(force: Boolean) {
        val context = NewsApplication.getContext()
        val manager = AppWidgetManager.getInstance(context)
        val now = System.currentTimeMillis()
        // Read before any redraw: a min or long widget stamps the time of the type whose views it shows.
        val due = widgetClasses.filter { cls ->
            val last = try {
                // A key that was never written decodes as 0, so a widget type that has never been
                // redrawn is always due.
                MMKV.defaultMMKV().decodeLong("last_up_desk_widget_time_" + cls.name, 0L)
            } catch (e: Exception) {
                // A failed MMKV read also counts as 0, so the type is redrawn rather than skipped.
                0L
            }
            // Example: last = 1,000,000 and now = 2,200,000 gives 1,200,000 ms (20 min), which is
            // under 1,800,000 ms, so the type is skipped unless force is true.
            force || now - last >= 30 * 60 * 1000L
        }
        for (cls in due) {
            // This returns only the ids placed for this exact provider class, so each size is
            // counted on its own.
            val ids = manager.getAppWidgetIds(ComponentName(context, cls))
            // Classes with no placed widget are skipped before any instance is built.
            if (ids.isEmpty()) continue
            // One instance serves all ids of the class. A reflection failure here is not caught,
            // so it leaves update and the remaining classes are not redrawn.
            val widget = cls.getDeclaredConstructor().newInstance()
            for (id in ids) {
                // The catch is per id, so a failing widget doesn't stop the other ids or classes
                // from being redrawn.
                try {
                    widget.updateWidget(context, manager, id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * These three names all run update(force) and behave the same way.
     */
    suspend fun updateWidget(force: Boolean) = update(force)

    suspend fun refreshWidget(force: Boolean) = update(force)

    suspend fun refreshWidgets(force: Boolean) = update(force)

    /** Whether a weather widget stands on the home screen. */
    suspend fun widgetAddedToDesk(): Boolean {
        val context = NewsApplication.getContext()
        val manager = AppWidgetManager.getInstance(context)
        // Only the three weather classes are checked, so a home screen holding only news widgets
        // gives false.
        return listOf(MinWeatherWidget::class.java, LongWeatherWidget::class.java, BigWeatherWidget::class.java)
            .any { manager.getAppWidgetIds(ComponentName(context, it)).isNotEmpty() }
    }

    /**
     * Opens the quick-add page where the launcher can pin widgets, else the guide page that tells
     * how to add one by hand; [from] tells where it was asked from (WidgetFrom codes).
     */
    fun requestAddWidget(activity: Activity, from: Int) {
        // Whether pinning is supported depends on the launcher that is currently in use, so the
        // same device can take either branch.
        if (AppWidgetManager.getInstance(activity).isRequestPinAppWidgetSupported) {
            activity.startActivity(
                Intent(activity, WidgetQuickAddActivity::class.java).putExtra("EX_KEY_FROM", from.toExtra())
            )
        } else {
            WidgetGuidActivity.start(activity, from)
        }
    }

    fun showMoreWidgets(activity: Activity, from: Int) = requestAddWidget(activity, from)

    /** Asks the launcher to pin one widget of [cls], or opens the guide page where it can't. */
    fun addWidget(activity: Activity, cls: Class<out BaseWidget>, from: Int) {
        val manager = AppWidgetManager.getInstance(activity)
        if (manager.isRequestPinAppWidgetSupported) {
            // The extras and success callback are both null, so nothing reports back whether the
            // user accepted the pin dialog.
            manager.requestPinAppWidget(ComponentName(activity, cls), null, null)
        } else {
            WidgetGuidActivity.start(activity, from)
        }
    }

    // Entry points of the widgets and of WidgetService (type codes 1 to 6). The min widgets and
    // the long weather widget have no views of their own: they show the long news and big weather
    // views.
    suspend fun updateMinNewsWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateLongNewsWidget(context, appWidgetManager, appWidgetId)

    /**
     * The views are built by getRemoteViews below, which also writes the LongNewsWidget timestamp.
     * They are then handed on together with the manager and id.
     */
    suspend fun updateLongNewsWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        app.widget.updateLongNewsWidget(appWidgetManager, appWidgetId, getRemoteViews(context, appWidgetId))

    /**
     * The big news widget builds and pushes its own views inside setBigNewsWidgetLayout.
     */
    suspend fun updateBigNewsWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        setBigNewsWidgetLayout(context, appWidgetManager, appWidgetId)

    suspend fun updateMinWeatherWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateBigWeatherWidget(context, appWidgetManager, appWidgetId)

    suspend fun updateLongWeatherWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateBigWeatherWidget(context, appWidgetManager, appWidgetId)

    /**
     * Whatever views come back are pushed on the main dispatcher by setBigWeatherWidgetLayout.
     */
    suspend fun updateBigWeatherWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        setBigWeatherWidgetLayout(appWidgetManager, appWidgetId, bigWeatherRemoteViews(context, appWidgetId))

    /**
     * Up to [count] news items from /api/news/v2/forWidget, stored so that a tap opens each by its
     * row id; empty when the request fails.
     */
    suspend fun loadNews(count: Int): List<News> =
        ApiServiceHolder.safeApiCall { getForWidgetNews(ForWidgetReq()) }.data
            ?.takeIf { it.isCodeOk() }?.data?.list.orEmpty().take(count)
            .map { news -> RepositoryProvider().run { insertNews(news); getNews(news.newsId) } ?: news }

    /** The news cover cropped to w x h px with corner radius r, or null when it can't be loaded. */
    suspend fun loadNewsBitmap(context: Context, news: News, w: Int, h: Int, r: Float): Bitmap? =
        withContext(Dispatchers.IO) {
            try {
                // Glide gets the application context, so the load is not tied to any activity's
                // lifecycle. submit(w, h).get() blocks until the bitmap is ready, which is why
                // this runs on Dispatchers.IO.
                Glide.with(context.applicationContext).asBitmap().load(news.imgUrl)
                    .transform(CenterCrop(), RoundedCorners(r.toInt())).submit(w, h).get()
            } catch (e: Exception) {
                // Any load failure becomes null. The caller then passes null to setImageViewBitmap
                // and the cover is left empty.
                null
            }
        }

    /**
     * The counter starts from the last stored code, or from 1000 when none is stored. So the first
     * code on a fresh install is 1001.
     */
    private val requestCodes = AtomicInteger(MmkvStore.getIntOrDefault("key_desk_widget_request_code", 1000))

    /** A new request code for each PendingIntent, so items don't share one, kept across restarts. */
    fun pendingIntentRequestCode(): Int =
        requestCodes.incrementAndGet().also { MmkvStore.putInt("key_desk_widget_request_code", it) }

    /** Opens the news (auto id and news id) in MainActivity, as a tap from a widget (from 100017). */
    fun createNewsIntent(context: Context, id: Long, newsId: Long): Intent =
        Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed because the launch comes from a widget, not from an activity.
            // CLEAR_TOP reuses a running MainActivity and drops the activities above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("intent_param_from", 100017)
            putExtra("news_auto_id", id)
            putExtra("news_id", newsId)
        }

    /** Opens the weather page in MainActivity, as a tap from a weather widget (from 100018). */
    fun createLaunchIntent(context: Context): Intent =
        Intent(context, MainActivity::class.java).apply {
            // Same flags as createNewsIntent, so a tap on a weather widget also brings an existing
            // MainActivity to the front.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("intent_param_from", 100018)
        }

    /** Draws the weather drawable [resId] into a w x h bitmap. */
    fun createWeatherBitmap(context: Context, resId: Int, w: Int, h: Int): Bitmap {
        // The bitmap starts fully transparent, so any area the drawable leaves uncovered stays
        // clear. w and h must both be positive or createBitmap throws.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // When the resource can't be resolved as a drawable, the blank bitmap is returned
        // unchanged.
        ContextCompat.getDrawable(context, resId)?.run {
            setBounds(0, 0, w, h)
            // The drawable is stretched to the full w x h bounds, so its aspect ratio is not kept.
            draw(Canvas(bitmap))
        }
        return bitmap
    }

    /** One hourly slot: time, icon and temperature; a slot with no data is hidden. */
    fun bindHourlyItem(
        context: Context, rv: RemoteViews, index: Int, info: WeatherInfo?,
        parentId: Int, timeId: Int, iconId: Int, temId: Int
    ) {
        if (info == null) {
            // INVISIBLE, unlike GONE, keeps the slot's space, so the other hourly slots don't
            // shift.
            rv.setViewVisibility(parentId, View.INVISIBLE)
            return
        }
        // Visibility is set back explicitly, so a slot hidden by an earlier bind on the same views
        // shows again.
        rv.setViewVisibility(parentId, View.VISIBLE)
        rv.setTextViewText(timeId, info.currentTime)
        rv.setImageViewResource(iconId, info.resId)
        rv.setTextViewText(temId, info.tempStr)
    }

    /**
     * One daily row: weekday, icon, min and max, and a bar placed on the range tMin..tMax shared by
     * all rows; a row with no data is hidden.
     */
    fun bindDailyItem(
        context: Context, rv: RemoteViews, index: Int, withToday: Boolean, info: WeatherInfo?,
        tMax: Int, tMin: Int, dayId: Int, iconId: Int, minId: Int, barId: Int, maxId: Int
    ) {
        if (info == null) {
            rv.setViewVisibility(dayId, View.INVISIBLE)
            rv.setViewVisibility(iconId, View.INVISIBLE)
            rv.setViewVisibility(minId, View.INVISIBLE)
            rv.setViewVisibility(barId, View.INVISIBLE)
            rv.setViewVisibility(maxId, View.INVISIBLE)
            return
        }
        // A missing main block or temperature shows as 0° and is also placed on the bar as 0.
        val min = info.main?.tempMin?.roundTemp() ?: 0
        val max = info.main?.tempMax?.roundTemp() ?: 0
        rv.setTextViewText(dayId, context.getString(info.showWeekDayResId))
        rv.setImageViewResource(iconId, info.resId)
        rv.setTextViewText(minId, "$min°")
        rv.setTextViewText(maxId, "$max°")
        // The bar track is 80 dp converted to pixels for this device's density.
        val total = SizeUtils.dp2px(80f).toFloat()
        val range = (tMax - tMin).toFloat()
        // Example with total = 240 px, tMin = 10, tMax = 30, and a row with min 15 and max 25:
        // range = 20, left = 5 / 20 × 240 = 60 px, width = 10 / 20 × 240 = 120 px.
        val left = if (range > 0) (min - tMin) / range * total else 0f
        // When every row shares one temperature (range 0), the bar starts at 0 and fills the whole
        // track, which avoids a division by zero.
        val width = if (range > 0) (max - min) / range * total else total
        // The bitmap is rebuilt for each row because each row has its own left and width.
        rv.setImageViewBitmap(barId, WeatherBarRenderer(left, width).render())
    }

    /**
     * Each call such as RepositoryProvider() builds a new NewsRepository over the NewsDb instance
     * for the application context.
     */
    object RepositoryProvider : () -> NewsRepository {
        override fun invoke(): NewsRepository {
            return NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
        }
    }

    /**
     * Calling WidgetCacheLoader() always returns a WidgetCacheInfo and never throws. Every failure
     * path falls back to a default-built one.
     */
    object WidgetCacheLoader : () -> WidgetCacheInfo {
        override fun invoke(): WidgetCacheInfo {
            val jsonStr = try {
                // A missing key reads as null and is turned into an empty string, which takes the
                // default branch below.
                MMKV.defaultMMKV().decodeString("key_news_desk_widget_cache_info") ?: ""
            } catch (ex: Exception) {
                ex.toString()
                ""
            }
            return if (jsonStr.isNotEmpty()) {
                try {
                    // Throwable is caught here, not only Exception, so any error while parsing the
                    // stored JSON gives defaults.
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


    /**
     * A null news item returns null at once, without starting an image load.
     */
    private suspend fun fetchNewsImage(
        context: Context, news: News?
    ): Bitmap? {
        return news?.let {
            // Covers are requested at 60 × 38 dp with 4 dp corners, converted to pixels here. Both
            // widget layouts use this size.
            val w = SizeUtils.dp2px(60f)
            val h = SizeUtils.dp2px(38f)
            val r = SizeUtils.dp2px(4f).toFloat()
            loadNewsBitmap(context, it, w, h, r)
        }
    }

    /**
     * These four wrappers all go through fetchNewsImage. Only the argument order differs: the
     * first takes context first, the others take the news first.
     */
    suspend fun fetchFirstImage(
        context: Context,
        first: News
    ): Bitmap? = fetchNewsImage(context, first)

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
        // The result is returned untyped. setBigNewsWidgetLayout awaits this call but does not use
        // its value.
        return WeatherRepository.getCurrentWeather()
    }

    /**
     * The instance can be passed wherever a suspend (CoroutineScope) -> Unit is expected. Calling
     * it ignores the scope and pushes the views on the caller's dispatcher.
     */
    class WidgetUpdateCoroutine(
        private val manager: AppWidgetManager,
        private val appWidgetId: Int,
        private val views: RemoteViews
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit {
            manager.updateAppWidget(appWidgetId, views)
            return
        }
    }


    private suspend fun setBigNewsWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // coroutineScope makes the async calls below its children. If one fails, the others are
        // cancelled and the error leaves this function before anything is pushed.
        val remoteViews = coroutineScope {
            // Remember when this widget type was last refreshed
            val key = "last_up_desk_widget_time_" + BigNewsWidget::class.java.name
            // The timestamp is written before any loading, so even a redraw that finds no news
            // resets the 30-minute wait in update.
            val currentTimeMillis = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode(key, currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
            // A fresh RemoteViews is built on each redraw, so any view not set below keeps its
            // layout default when the update is applied.
            val rv = RemoteViews(context.packageName, R.layout.view_big_news_desk_widget)
            rv.setTextViewText(R.id.tv_app_name, context.getString(R.string.App_Name))
            // All four titles start with the loading text. A slot with no news item keeps it,
            // because only slots with an item get a new title.
            rv.setTextViewText(R.id.tv_news_title_1, context.getString(R.string.App_Loading_News))
            rv.setTextViewText(R.id.tv_news_title_2, context.getString(R.string.App_Loading_News))
            rv.setTextViewText(R.id.tv_news_title_3, context.getString(R.string.App_Loading_News))
            rv.setTextViewText(R.id.tv_news_title_4, context.getString(R.string.App_Loading_News))
            // At most four items are asked for. A failed request gives an empty list, which takes
            // the no-data branch.
            val news = loadNews(4)
            // An empty list hides the content, and tapping anywhere on the widget asks
            // WidgetService to refresh this widget id. The icon and text show whether the
            // network is reachable.
            if (news.isEmpty()) {
                // The content area and the no-data area swap visibility in both branches, so a
                // widget that had no data recovers on the next successful load.
                rv.setViewVisibility(R.id.rl_content, GONE)
                rv.setViewVisibility(R.id.ll_no_data, VISIBLE)
                if (NetworkUtils.isNetworkAvailable(context)) {
                    rv.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                    rv.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
                } else {
                    rv.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                    rv.setTextViewText(
                        R.id.tv_no_data,
                        context.getString(R.string.App_Comment_Failed_Network)
                    )
                }
                // The service is addressed by action, widget id and type code 3. The big news
                // widget uses 3 and the long news view uses 2.
                val intent = Intent(context, WidgetService::class.java)
                intent.action = "REFRESH_WIDGET"
                intent.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                intent.putExtra("EXTRA_KEY_WIDGET_TYPE", 3)
                // The widget id is used as the request code, so each placed widget gets its own
                // refresh PendingIntent instead of sharing one whose extras would be overwritten.
                // From Android 12 a mutability flag is required, hence FLAG_IMMUTABLE there.
                val pendingIntent = PendingIntent.getService(
                    context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT
                            or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                )
                rv.setOnClickPendingIntent(R.id.rootView, pendingIntent)
            } else {
                rv.setViewVisibility(R.id.rl_content, VISIBLE)
                rv.setViewVisibility(R.id.ll_no_data, GONE)
                // The list holds one to four items here. Missing positions become null, and those
                // slots are left in their loading state.
                val firstNews = news[0]
                val secondNews = if (news.size > 1) news[1] else null
                val thirdNews = if (news.size > 2) news[2] else null
                val fourthNews = if (news.size > 3) news[3] else null
                // The weather call and the four cover loads start together, so the wait is about
                // as long as the slowest one rather than their sum.
                val d1 = async(Dispatchers.Default) { fetchWeather() }
                val d2 = async(Dispatchers.Default) { fetchFirstImage(context, firstNews) }
                val d3 = async(Dispatchers.Default) { fetchSecondImage(secondNews, context) }
                val d4 = async(Dispatchers.Default) { fetchThirdImage(thirdNews, context) }
                val d5 = async(Dispatchers.Default) { fetchFourthImage(fourthNews, context) }
                // The covers are awaited before the weather call, but all five calls are already
                // running, so this order does not add time.
                val firstNewsImg = d2.await()
                val secondNewsImg = d3.await()
                val thirdNewsImg = d4.await()
                val fourthNewsImg = d5.await()
                // d1's value is not used. The weather shown comes from the getCurrentWeather call
                // below, which runs only after d1 has finished.
                d1.await()
                rv.setTextViewText(R.id.tv_location, CityLocator.getCityName())
                val weatherInfo = WeatherRepository.getCurrentWeather()
                // With no current weather, the weather icon and temperature keep their layout
                // defaults.
                if (weatherInfo != null) {
                    rv.setImageViewResource(R.id.iv_weather, weatherInfo.resId)
                    val temper = weatherInfo.main
                    if (temper != null) {
                        rv.setTextViewText(R.id.tv_tem_value, temper.tempDes)
                        rv.setTextViewText(R.id.tv_tem_unit, WeatherConst.getUnit())
                    }
                }

                // A null bitmap, such as a failed cover load, leaves the cover image empty.
                rv.setImageViewBitmap(R.id.iv_news_cover_1, firstNewsImg)
                rv.setTextViewText(R.id.tv_news_title_1, firstNews.title)
                // Voice is checked before video, so an item flagged as both shows the audio icon.
                // The marker is hidden only when neither flag is set.
                if (firstNews.isVoiceNews) {
                    rv.setViewVisibility(R.id.iv_flg_1, VISIBLE)
                    rv.setImageViewResource(
                        R.id.iv_flg_1,
                        R.drawable.ic_audio_frequency_list
                    )
                } else if (firstNews.isVideoNews) {
                    rv.setViewVisibility(R.id.iv_flg_1, VISIBLE)
                    rv.setImageViewResource(
                        R.id.iv_flg_1,
                        R.drawable.icon_video
                    )
                } else {
                    rv.setViewVisibility(R.id.iv_flg_1, GONE)
                }
                // The intent carries both the database row id and the news id taken from the item
                // that loadNews stored.
                val intent1 = createNewsIntent(context, firstNews.id, firstNews.newsId)
                // Every news slot gets a new request code. PendingIntents that differ only in
                // extras would otherwise match, and FLAG_UPDATE_CURRENT would give every slot the
                // last item's extras.
                val pendingIntent1 =
                    PendingIntent.getActivity(
                        context,
                        pendingIntentRequestCode(),
                        intent1,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                    )
                rv.setOnClickPendingIntent(R.id.ll_news_1, pendingIntent1)

                rv.setImageViewBitmap(R.id.iv_news_cover_2, secondNewsImg)
                // A null second item leaves its title on the loading text and gives the slot no
                // tap action.
                if (secondNews != null) {
                    rv.setTextViewText(R.id.tv_news_title_2, secondNews.title)

                    if (secondNews.isVoiceNews) {
                        rv.setViewVisibility(R.id.iv_flg_2, VISIBLE)
                        rv.setImageViewResource(
                            R.id.iv_flg_2,
                            R.drawable.ic_audio_frequency_list
                        )
                    } else if (secondNews.isVideoNews) {
                        rv.setViewVisibility(R.id.iv_flg_2, VISIBLE)
                        rv.setImageViewResource(
                            R.id.iv_flg_2,
                            R.drawable.icon_video
                        )
                    } else {
                        rv.setViewVisibility(R.id.iv_flg_2, GONE)
                    }
                    val intent2 = createNewsIntent(context, secondNews.id, secondNews.newsId)
                    val pendingIntent2 =
                        PendingIntent.getActivity(
                            context,
                            pendingIntentRequestCode(),
                            intent2,
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                        )
                    rv.setOnClickPendingIntent(R.id.ll_news_2, pendingIntent2)
                }
                // The third slot follows the same rule: its cover is set even when null, and its
                // text and tap action only when there is an item.
                rv.setImageViewBitmap(R.id.iv_news_cover_3, thirdNewsImg)
                if (thirdNews != null) {
                    rv.setTextViewText(R.id.tv_news_title_3, thirdNews.title)
                    if (thirdNews.isVoiceNews) {
                        rv.setViewVisibility(R.id.iv_flg_3, VISIBLE)
                        rv.setImageViewResource(
                            R.id.iv_flg_3,
                            R.drawable.ic_audio_frequency_list
                        )
                    } else if (thirdNews.isVideoNews) {
                        rv.setViewVisibility(R.id.iv_flg_3, VISIBLE)
                        rv.setImageViewResource(
                            R.id.iv_flg_3,
                            R.drawable.icon_video
                        )
                    } else {
                        rv.setViewVisibility(R.id.iv_flg_3, GONE)
                    }
                    val intent3 = createNewsIntent(context, thirdNews.id, thirdNews.newsId)
                    val pendingIntent3 =
                        PendingIntent.getActivity(
                            context,
                            pendingIntentRequestCode(),
                            intent3,
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                        )
                    rv.setOnClickPendingIntent(R.id.ll_news_3, pendingIntent3)
                }
                // The fourth slot follows the same rule as the second and third.
                rv.setImageViewBitmap(R.id.iv_news_cover_4, fourthNewsImg)
                if (fourthNews != null) {
                    rv.setTextViewText(R.id.tv_news_title_4, fourthNews.title)
                    if (fourthNews.isVoiceNews) {
                        rv.setViewVisibility(R.id.iv_flg_4, VISIBLE)
                        rv.setImageViewResource(
                            R.id.iv_flg_4,
                            R.drawable.ic_audio_frequency_list
                        )
                    } else if (fourthNews.isVideoNews) {
                        rv.setViewVisibility(R.id.iv_flg_4, VISIBLE)
                        rv.setImageViewResource(
                            R.id.iv_flg_4,
                            R.drawable.icon_video
                        )
                    } else {
                        rv.setViewVisibility(R.id.iv_flg_4, GONE)
                    }
                    val intent4 = createNewsIntent(context, fourthNews.id, fourthNews.newsId)
                    val pendingIntent4 =
                        PendingIntent.getActivity(
                            context, pendingIntentRequestCode(), intent4, PendingIntent.FLAG_UPDATE_CURRENT
                                    or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                        )
                    rv.setOnClickPendingIntent(R.id.ll_news_4, pendingIntent4)
                }
            }
            rv
        }
        // The widget is pushed only once, after all data is in, so it shows its previous content
        // until then.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    private suspend fun setBigWeatherWidgetLayout(
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        remoteViews: RemoteViews
    ) {
        // The push runs on the main dispatcher, whatever dispatcher the caller used.
        withContext(Dispatchers.Main) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }


    private suspend fun getRemoteViews(
        context: Context,
        id: Int
    ): RemoteViews = coroutineScope {
        // This key is written even when the views end up shown by a min news widget, so the long
        // news type counts as redrawn.
        val lastUpTime =
            "last_up_desk_widget_time_${LongNewsWidget::class.java.name}"
        val time = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode(lastUpTime, time)
        } catch (e: Exception) {
            e.toString()
        }
        val remoteViews =
            RemoteViews(
                context.packageName,
                R.layout.view_long_news_desk_widget
            )
        remoteViews.setTextViewText(
            R.id.tv_app_name,
            context.getString(R.string.App_Name)
        )
        remoteViews.setTextViewText(
            R.id.tv_news_title_1,
            context.getString(R.string.App_Loading_News)
        )
        remoteViews.setTextViewText(
            R.id.tv_news_title_2,
            context.getString(R.string.App_Loading_News)
        )
        // This layout has two news slots, so two items are asked for.
        val news = loadNews(2)
        // With no news, the content area is hidden and tapping anywhere on the widget asks
        // WidgetService to refresh this widget id.
        if (news.isEmpty()) {
            remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            val networkOk =
                NetworkUtils.isNetworkAvailable(context)
            if (networkOk) {
                remoteViews.setImageViewResource(
                    R.id.iv_no_data,
                    R.drawable.ic_newspaper
                )
                remoteViews.setTextViewText(
                    R.id.tv_no_data,
                    context.getString(R.string.App_NoData)
                )
            } else {
                remoteViews.setImageViewResource(
                    R.id.iv_no_data,
                    R.drawable.ic_no_network
                )
                remoteViews.setTextViewText(
                    R.id.tv_no_data,
                    context.getString(R.string.App_Comment_Failed_Network)
                )
            }
            val refreshIntent =
                Intent(context, WidgetService::class.java).apply {
                    action = "REFRESH_WIDGET"
                    putExtra(
                        "EXTRA_KEY_APP_WIDGET_ID",
                        id
                    )
                    // Type code 2 marks the long news views for WidgetService. The big news widget
                    // sends 3.
                    putExtra(
                        "EXTRA_KEY_WIDGET_TYPE",
                        2
                    )
                }
            // As in the big widget, the widget id is the request code, which keeps each placed
            // widget's refresh intent separate.
            val refreshPendingIntent =
                PendingIntent.getService(
                    context,
                    id,
                    refreshIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31)
                        PendingIntent.FLAG_IMMUTABLE else 0)
                )
            remoteViews.setOnClickPendingIntent(
                R.id.rootView,
                refreshPendingIntent
            )
        } else {
            remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)
            val news1 = news[0]
            val news2 = if (news.size > 1) news[1] else null
            // Weather and both covers load at the same time on Dispatchers.IO, and the function
            // waits for all three below.
            val weatherDeferred = async(Dispatchers.IO) {
                WeatherRepository.fetchCurrentWeather()
            }
            val image_1 = async(Dispatchers.IO) {
                awaitNewsImage1(context, news1)
            }
            val image_2 = async(Dispatchers.IO) {
                news2.awaitNewsImage2(context)
            }
            val bitmap_1 = image_1.await()
            val bitmap_2 = image_2.await()
            // The deferred value is not used. Waiting on it only orders the getCurrentWeather read
            // after the fetch has finished.
            weatherDeferred.await()
            remoteViews.setTextViewText(
                R.id.tv_location,
                CityLocator.getCityName()
            )
            val weatherData =
                WeatherRepository.getCurrentWeather()
            if (weatherData != null) {
                remoteViews.setImageViewResource(
                    R.id.iv_weather,
                    weatherData.resId
                )
                // The temperature and unit are set only when the weather has a main block.
                // Otherwise they keep their layout defaults.
                weatherData.main?.run {
                    remoteViews.setTextViewText(
                        R.id.tv_tem_value,
                        tempDes
                    )
                    remoteViews.setTextViewText(
                        R.id.tv_tem_unit,
                        WeatherConst.unit
                    )
                }
            }
            remoteViews.setImageViewBitmap(
                R.id.iv_news_cover_1,
                bitmap_1
            )
            remoteViews.setTextViewText(
                R.id.tv_news_title_1,
                news1.title
            )
            // Voice is checked before video here too, so the two layouts mark the same item in the
            // same way.
            when {
                news1.isVoiceNews -> {
                    remoteViews.setViewVisibility(
                        R.id.iv_flg_1,
                        View.VISIBLE
                    )
                    remoteViews.setImageViewResource(
                        R.id.iv_flg_1,
                        R.drawable.ic_audio_frequency_list
                    )
                }

                news1.isVideoNews -> {
                    remoteViews.setViewVisibility(
                        R.id.iv_flg_1,
                        View.VISIBLE
                    )
                    remoteViews.setImageViewResource(
                        R.id.iv_flg_1,
                        R.drawable.icon_video
                    )
                }

                else -> {
                    remoteViews.setViewVisibility(
                        R.id.iv_flg_1,
                        View.GONE
                    )
                }
            }
            val intent1 = createNewsIntent(context, news1.id, news1.newsId)
            // Same rule as in the big widget: a new request code for each slot keeps the extras of
            // the two news items apart.
            val pendingIntent1 = PendingIntent.getActivity(
                context,
                pendingIntentRequestCode(),
                intent1,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )
            remoteViews.setOnClickPendingIntent(
                R.id.ll_news_1,
                pendingIntent1
            )
            remoteViews.setImageViewBitmap(
                R.id.iv_news_cover_2,
                bitmap_2
            )
            // Without a second item, slot 2 keeps the loading title and has no tap action.
            if (news2 != null) {
                remoteViews.setTextViewText(
                    R.id.tv_news_title_2,
                    news2.title
                )
                when {
                    news2.isVoiceNews -> {
                        remoteViews.setViewVisibility(
                            R.id.iv_flg_2,
                            View.VISIBLE
                        )
                        remoteViews.setImageViewResource(
                            R.id.iv_flg_2,
                            R.drawable.ic_audio_frequency_list
                        )
                    }

                    news2.isVideoNews -> {
                        remoteViews.setViewVisibility(
                            R.id.iv_flg_2,
                            View.VISIBLE
                        )
                        remoteViews.setImageViewResource(
                            R.id.iv_flg_2,
                            R.drawable.icon_video
                        )
                    }

                    else -> {
                        remoteViews.setViewVisibility(
                            R.id.iv_flg_2,
                            View.GONE
                        )
                    }
                }
                val intent2 = createNewsIntent(context, news2.id, news2.newsId)
                val pendingIntent2 = PendingIntent.getActivity(
                    context,
                    pendingIntentRequestCode(),
                    intent2,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.ll_news_2,
                    pendingIntent2
                )
            }
        }
        // The finished views are returned to the caller, which does the push to the widget.
        remoteViews
    }
}

/**
 * Holds one widget id and its prepared views so they can be pushed later in a single call.
 */
class WeatherWidgetUpdater(
    private val appWidgetManager: AppWidgetManager,
    private val widgetId: Int,
    private val remoteViews: RemoteViews
) {

    fun update() {
        // This pushes on whatever thread calls update, unlike setBigWeatherWidgetLayout, which
        // switches to the main dispatcher.
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
