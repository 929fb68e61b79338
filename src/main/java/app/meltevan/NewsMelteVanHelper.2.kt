package app.meltevan

import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.meltevan.BigNewsMelteVan
import com.telrenia.android.localnews.meltevan.MelteVanService
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import app.deeplink.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.news.repository2.WeatherRepository
import location.CityLocator

object NewsMelteVanHelper {

    /**
     * Builds the big news widget for one widget id from up to four news items, or builds a no-data
     * view that refreshes on tap.
     */
    private suspend fun setBigNewsMelteVanLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // coroutineScope returns only after every async child below has finished, so the widget is
        // updated once with a fully built view; if any child throws, the siblings are cancelled
        // and nothing is pushed.
        val remoteViews = coroutineScope {
            // Remember when this widget type was last refreshed
            val key = "last_up_desk_widget_time_" + BigNewsMelteVan::class.java.name
            val currentTimeMillis = System.currentTimeMillis()
            // A failure to store the refresh time is swallowed so the widget still renders.
            try {
                MMKV.defaultMMKV().encode(key, currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
            val rv = RemoteViews(context.packageName, R.layout.view_big_news_desk_widget)
            rv.setTextViewText(R.id.tv_app_name, context.getString(R.string.App_Name))
            // Placeholders for all four titles. A slot with no news item keeps this text, because
            // its title is only overwritten when the item exists.
            rv.setTextViewText(R.id.tv_news_title_1, context.getString(R.string.App_Loading_News))
            rv.setTextViewText(R.id.tv_news_title_2, context.getString(R.string.App_Loading_News))
            rv.setTextViewText(R.id.tv_news_title_3, context.getString(R.string.App_Loading_News))
            rv.setTextViewText(R.id.tv_news_title_4, context.getString(R.string.App_Loading_News))
            val news = loadNews(4)
            // An empty list hides the content, and tapping anywhere on the widget asks
            // MelteVanService to refresh this widget id. The icon and text show whether the
            // network is reachable.
            if (news.isEmpty()) {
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
                val intent = Intent(context, MelteVanService::class.java)
                intent.action = "REFRESH_WIDGET"
                intent.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                intent.putExtra("EXTRA_KEY_WIDGET_TYPE", 3)
                // The widget id is the request code, so each widget instance keeps its own refresh
                // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras. From Android 12 (S)
                // a mutability flag is required, so IMMUTABLE is added there.
                val pendingIntent = PendingIntent.getService(
                    context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT
                            or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                )
                rv.setOnClickPendingIntent(R.id.rootView, pendingIntent)
            } else {
                rv.setViewVisibility(R.id.rl_content, VISIBLE)
                rv.setViewVisibility(R.id.ll_no_data, GONE)
                val firstNews = news[0]
                // The list may hold fewer than four items; missing slots stay null and are skipped
                // below.
                val secondNews = if (news.size > 1) news[1] else null
                val thirdNews = if (news.size > 2) news[2] else null
                val fourthNews = if (news.size > 3) news[3] else null
                // Weather and the four cover images load in parallel, so the wait is the slowest
                // of the five rather than their sum.
                val d1 = async(Dispatchers.Default) { loadWeatherInfo() }
                val d2 = async(Dispatchers.Default) { getFirstImage(context, firstNews) }
                val d3 = async(Dispatchers.Default) { getSecondImage(context, secondNews) }
                val d4 = async(Dispatchers.Default) { getThirdImage(context, thirdNews) }
                val d5 = async(Dispatchers.Default) { getFourthImage(context, fourthNews) }
                val firstNewsImg = d2.await()
                val secondNewsImg = d3.await()
                val thirdNewsImg = d4.await()
                val fourthNewsImg = d5.await()
                // Awaited only so the weather load completes before the location and
                // WeatherRepository are read below; its result is not used.
                d1.await()
                rv.setTextViewText(R.id.tv_location, CityLocator.getLocationName())
                val weatherInfo = WeatherRepository.getCurrentWeather()
                // With no weather info, the weather icon and temperature views keep whatever the
                // layout shows.
                if (weatherInfo != null) {
                    rv.setImageViewResource(R.id.iv_weather, weatherInfo.resId)
                    val temper = weatherInfo.main
                    // The unit is only set together with a temperature value, so a unit is never
                    // shown without a number.
                    if (temper != null) {
                        rv.setTextViewText(R.id.tv_tem_value, temper.tempDes)
                        rv.setTextViewText(R.id.tv_tem_unit, WeatherConst.getUnit())
                    }
                }

                rv.setImageViewBitmap(R.id.iv_news_cover_1, firstNewsImg)
                rv.setTextViewText(R.id.tv_news_title_1, firstNews.title)
                // Voice takes precedence over video when an item has both flags. A plain item
                // hides the flag icon.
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
                // Each item gets its own request code. Intents that differ only in extras count as
                // equal, so with a shared code the four items would share one PendingIntent, and
                // FLAG_UPDATE_CURRENT would leave every tap carrying the last item's extras.
                val intent1 = createNewsIntent(context, firstNews.id, firstNews.newsId)
                val pendingIntent1 =
                    PendingIntent.getActivity(
                        context,
                        nextRequestCode(),
                        intent1,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                    )
                rv.setOnClickPendingIntent(R.id.ll_news_1, pendingIntent1)

                rv.setImageViewBitmap(R.id.iv_news_cover_2, secondNewsImg)
                // With no second item, ll_news_2 gets no click handler and its title keeps the
                // loading text. The third and fourth slots follow the same rule.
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
                            nextRequestCode(),
                            intent2,
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                        )
                    rv.setOnClickPendingIntent(R.id.ll_news_2, pendingIntent2)
                }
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
                            nextRequestCode(),
                            intent3,
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                        )
                    rv.setOnClickPendingIntent(R.id.ll_news_3, pendingIntent3)
                }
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
                            context, nextRequestCode(), intent4, PendingIntent.FLAG_UPDATE_CURRENT
                                    or if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                        )
                    rv.setOnClickPendingIntent(R.id.ll_news_4, pendingIntent4)
                }
            }
            rv
        }
        // The widget is updated only once, after the whole view has been built.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Pushes an already built RemoteViews to the widget on the main dispatcher.
     */
    private suspend fun setBigWeatherMelteVanLayout(
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        remoteViews: RemoteViews
    ) {
        withContext(Dispatchers.Main) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }
}
