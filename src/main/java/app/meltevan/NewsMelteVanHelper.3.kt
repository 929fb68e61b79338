package app.meltevan

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import location.CityLocator
import app.deeplink.NetworkUtils
import app.news.repository2.WeatherRepository

object NewsMelteVanHelper {

    /**
     * Builds the long news widget for one widget id. It shows up to two news items with their
     * covers and the weather, or a no-data panel that refreshes on tap.
     */
    private suspend fun getRemoteViews(
        context: Context,
        id: Int
    ): RemoteViews = coroutineScope {
        // The key includes the widget class name, so each widget type records its own last-update
        // time.
        val lastUpTime =
            "last_up_desk_widget_time_${LongNewsMelteVan::class.java.name}"
        val time = System.currentTimeMillis()
        // A storage failure is caught so the widget still renders.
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
        // These placeholders stay until real titles are set further down.
        remoteViews.setTextViewText(
            R.id.tv_news_title_1,
            context.getString(R.string.App_Loading_News)
        )
        remoteViews.setTextViewText(
            R.id.tv_news_title_2,
            context.getString(R.string.App_Loading_News)
        )
        val news = loadNews(2)
        // With no news, the content area is hidden and tapping anywhere on the widget asks
        // MelteVanService to refresh this widget id.
        if (news.isEmpty()) {
            remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            val networkOk =
                NetworkUtils.isNetworkAvailable(context)
            // The icon and text tell "no news available" apart from "offline".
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
                Intent(context, MelteVanService::class.java).apply {
                    action = "REFRESH_WIDGET"
                    putExtra(
                        "EXTRA_KEY_APP_WIDGET_ID",
                        id
                    )
                    putExtra(
                        "EXTRA_KEY_WIDGET_TYPE",
                        2
                    )
                }
            // The widget id is the request code, so each widget instance keeps its own refresh
            // intent. FLAG_UPDATE_CURRENT replaces its extras, and Android 12 (API 31) requires an
            // explicit mutability flag.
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
            // Only news[0] is required; the second slot may be empty.
            val news2 = if (news.size > 1) news[1] else null
            // Weather and both covers load in parallel on IO. All three are awaited before any
            // content view is filled, so one update carries everything.
            val weatherDeferred = async(Dispatchers.IO) {
                WeatherRepository.fetchCurrentWeather()
            }
            val image_1 = async(Dispatchers.IO) {
                awaitNewsImage1(context, news1)
            }
            val image_2 = async(Dispatchers.IO) {
                awaitNewsImage2(news2, context)
            }
            val bitmap_1 = image_1.await()
            val bitmap_2 = image_2.await()
            // The city name and weather info below are read only after this fetch has finished.
            weatherDeferred.await()
            remoteViews.setTextViewText(
                R.id.tv_location,
                CityLocator.getCityName()
            )
            val weatherData =
                WeatherRepository.getCurrentWeather()
            // When there is no weather info, the weather views keep their layout defaults.
            if (weatherData != null) {
                remoteViews.setImageViewResource(
                    R.id.iv_weather,
                    weatherData.resId
                )
                // Temperature and unit are set together, and only when main is present.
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
            // If an item is flagged both voice and video, the voice badge wins. If it has neither
            // flag, the badge is hidden.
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
            val intent1 = newsIntent(context, news1.id, news1.newsId)
            // Android treats PendingIntents whose Intents differ only in extras as the same one. A
            // distinct request code per item keeps each tap opening its own article.
            val pendingIntent1 = PendingIntent.getActivity(
                context,
                requestCode(),
                intent1,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )
            remoteViews.setOnClickPendingIntent(
                R.id.ll_news_1,
                pendingIntent1
            )
            // The second cover is set even when there is no second item.
            remoteViews.setImageViewBitmap(
                R.id.iv_news_cover_2,
                bitmap_2
            )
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
                val intent2 = newsIntent(context, news2.id, news2.newsId)
                val pendingIntent2 = PendingIntent.getActivity(
                    context,
                    requestCode(),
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
        remoteViews
    }
}

class WeatherWidgetUpdater(
    private val appWidgetManager: AppWidgetManager,
    private val widgetId: Int,
    private val remoteViews: RemoteViews
) {

    fun update() {
        // This replaces the widget's whole content with these views.
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
