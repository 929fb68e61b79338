/*
 * Builds the RemoteViews for the large weather widget from WeatherRepository's current, hourly and
 * daily data, after first recording the update time in MMKV. With no current weather it shows a
 * no-data panel whose message depends on network state; a click on that panel sends a refresh
 * intent for this widget id to WidgetService. Otherwise it fills in the current conditions, seven
 * hourly slots and four daily rows through NewsWidgetHelper, and a click opens the app's launch
 * intent. All four daily rows receive one temperature range, computed across the days that are
 * shown.
 */
package app.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.SizeUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.widget.BigWeatherWidget
import com.telrenia.android.localnews.widget.WidgetService
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import app.news.repository2.WeatherRepository
import location.CityLocator
import app.deeplink.NetworkUtils
import mathutil.roundTemp
import listutil.trimList

internal suspend fun bigWeatherRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
    val className = BigWeatherWidget::class.java.name
    // The key includes the widget class name, so each widget class keeps its own last-update time.
    val key = "last_up_desk_widget_time_$className"
    // A failure to write the timestamp is caught, so the views are still built.
    try {
        MMKV.defaultMMKV().encode(key, System.currentTimeMillis())
    } catch (e: Exception) {
        e.toString()
    }
    val remoteViews = RemoteViews(context.packageName, R.layout.view_big_weather_desk_widget)
    val hourList = WeatherRepository.getHourlyWeatherList() as ArrayList<WeatherInfo>
    val dayList = WeatherRepository.getDailyWeatherList() as ArrayList<WeatherInfo>
    remoteViews.setTextViewText(R.id.tv_location, CityLocator.getCityName())
    val currentWeather = WeatherRepository.getCurrentWeather()
    // A null current weather hides the content area and shows the no-data panel; the hourly and
    // daily lists are not used on this path.
    if (currentWeather == null) {
        remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
        // With a network the panel shows the newspaper icon and no-data text; without one it shows
        // the no-network icon and the network-failure text.
        if (isNetworkAvailable) {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
            remoteViews.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
        } else {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
            remoteViews.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
        }
        // Clicking asks WidgetService to refresh this widget.
        val i = Intent(context, WidgetService::class.java)
        i.action = "REFRESH_WIDGET"
        i.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
        i.putExtra("EXTRA_KEY_WIDGET_TYPE", 6)
        // The widget id doubles as the request code, so each widget gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces the extras of an existing one. Android 12 (API S) and
        // later require a mutability flag, hence FLAG_IMMUTABLE there.
        remoteViews.setOnClickPendingIntent(R.id.rootView,
                PendingIntent.getService(context, appWidgetId, i,
                        PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0))
    } else {
        remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)
        val weatherResId = currentWeather.bigResId
        remoteViews.setImageViewBitmap(R.id.iv_weather, NewsWidgetHelper.createWeatherBitmap(context,
                weatherResId, SizeUtils.dp2px(104F), SizeUtils.dp2px(105F)))
        val curRealTime = currentWeather.main
        // If main is null, the three temperature text views keep whatever the layout holds.
        if (curRealTime != null) {
            remoteViews.setTextViewText(R.id.tv_cur_tem_value, curRealTime.tempDes)
            remoteViews.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.getUnit())
            remoteViews.setTextViewText(R.id.tv_tem_rang_value, curRealTime.rangTempDesOneUnit)
        }
        // A missing weather object yields an empty description.
        val weatherDes = (currentWeather.weather?.getMainDesc(context) ?: "")
        remoteViews.setTextViewText(R.id.tv_weather_desc, weatherDes)
        val size = hourList.size
        // Seven hourly slots are always bound; slots past the end of the list get a null item, so
        // five hours leave slots 5 and 6 with null.
        for (i in 0 until 7) {
            val hourInfo = if (i < size) hourList[i] else null
            val llParentId: Int
            val tvContentId: Int
            val ivWeatherId: Int
            val tvTemId: Int
            // The else branch never runs for indexes 0 to 6; its continue lets each val be
            // definitely assigned before it is used below.
            when (i) {
                0 -> {
                    llParentId = R.id.ll_weather_1
                    tvContentId = R.id.tv_time_1
                    ivWeatherId = R.id.iv_weather_icon_1
                    tvTemId = R.id.tv_tem_1
                }
                1 -> {
                    llParentId = R.id.ll_weather_2
                    tvContentId = R.id.tv_time_2
                    ivWeatherId = R.id.iv_weather_icon_2
                    tvTemId = R.id.tv_tem_2
                }
                2 -> {
                    llParentId = R.id.ll_weather_3
                    tvContentId = R.id.tv_time_3
                    ivWeatherId = R.id.iv_weather_icon_3
                    tvTemId = R.id.tv_tem_3
                }
                3 -> {
                    llParentId = R.id.ll_weather_4
                    tvContentId = R.id.tv_time_4
                    ivWeatherId = R.id.iv_weather_icon_4
                    tvTemId = R.id.tv_tem_4
                }
                4 -> {
                    llParentId = R.id.ll_weather_5
                    tvContentId = R.id.tv_time_5
                    ivWeatherId = R.id.iv_weather_icon_5
                    tvTemId = R.id.tv_tem_5
                }
                5 -> {
                    llParentId = R.id.ll_weather_6
                    tvContentId = R.id.tv_time_6
                    ivWeatherId = R.id.iv_weather_icon_6
                    tvTemId = R.id.tv_tem_6
                }
                6 -> {
                    llParentId = R.id.ll_weather_7
                    tvContentId = R.id.tv_time_7
                    ivWeatherId = R.id.iv_weather_icon_7
                    tvTemId = R.id.tv_tem_7
                }
                else ->
                    continue
            }
            // Each slot passes its index, its possibly null hour item and the four view ids of its
            // row.
            NewsWidgetHelper.bindHourlyItem(context, remoteViews, i, hourInfo, llParentId, tvContentId, ivWeatherId, tvTemId)
        }

        var trimmed = false
        // More than four days triggers trimList, and the flag is later passed negated to
        // bindDailyItem.
        if (dayList.size > 4) {
            dayList.trimList()
            trimmed = true
        }
        // Lowest minimum and highest maximum over the shown days
        var tMin = 0
        var tMax = 0
        // A missing tempMin or tempMax counts as 0. Day 0 seeds both tMin and tMax, so neither is
        // pinned at 0. For example, minima 3, 1, 5 and maxima
        // 10, 12, 9 give tMin 1 and tMax 12. An empty list leaves both at 0.
        for (i in 0 until 4) {
            if (i < dayList.size) {
                val weatherInfo = dayList[i]
                val temp = weatherInfo.main?.tempMin?.roundTemp() ?: 0
                val temp1 = weatherInfo.main?.tempMax?.roundTemp() ?: 0
                if (i == 0 || temp1 > tMax) {
                    tMax = temp1
                }
                if (i == 0 || temp < tMin) {
                    tMin = temp
                }
            }
        }
        // Four daily rows are always bound; rows past the end of the list get a null item, and
        // every row receives the same tMax and tMin.
        for (i in 0 until 4) {
            val weatherInfo = if (i < dayList.size) dayList[i] else null
            val tvDayId: Int
            val ivDayWeatherIconId: Int
            val tvDayTemMinId: Int
            val ivDatTemId: Int
            val tvDayTemMaxId: Int
            // As in the hourly loop, the else branch is unreachable and exists for definite
            // assignment of the ids.
            when (i) {
                0 -> {
                    tvDayId = R.id.tv_day_time_1
                    ivDayWeatherIconId = R.id.iv_day_weather_icon_1
                    tvDayTemMinId = R.id.tv_day_tem_min_1
                    ivDatTemId = R.id.iv_day_tem_1
                    tvDayTemMaxId = R.id.tv_day_tem_max_1
                }
                1 -> {
                    tvDayId = R.id.tv_day_time_2
                    ivDayWeatherIconId = R.id.iv_day_weather_icon_2
                    tvDayTemMinId = R.id.tv_day_tem_min_2
                    ivDatTemId = R.id.iv_day_tem_2
                    tvDayTemMaxId = R.id.tv_day_tem_max_2
                }
                2 -> {
                    tvDayId = R.id.tv_day_time_3
                    ivDayWeatherIconId = R.id.iv_day_weather_icon_3
                    tvDayTemMinId = R.id.tv_day_tem_min_3
                    ivDatTemId = R.id.iv_day_tem_3
                    tvDayTemMaxId = R.id.tv_day_tem_max_3
                }
                3 -> {
                    tvDayId = R.id.tv_day_time_4
                    ivDayWeatherIconId = R.id.iv_day_weather_icon_4
                    tvDayTemMinId = R.id.tv_day_tem_min_4
                    ivDatTemId = R.id.iv_day_tem_4
                    tvDayTemMaxId = R.id.tv_day_tem_max_4
                }
                else -> {
                    continue
                }
            }
            // !trimmed is true only when the list had four or fewer entries before this point.
            NewsWidgetHelper.bindDailyItem(context, remoteViews, i, !trimmed, weatherInfo, tMax, tMin, tvDayId, ivDayWeatherIconId,
                    tvDayTemMinId, ivDatTemId, tvDayTemMaxId)
        }

        // The content click opens the app through the launch intent, using a request code from
        // pendingIntentRequestCode rather than the widget id.
        val i = NewsWidgetHelper.createLaunchIntent(context)
        remoteViews.setOnClickPendingIntent(R.id.rootView, PendingIntent.getActivity(context,
                NewsWidgetHelper.pendingIntentRequestCode(), i, PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0))
    }
    // Both branches return the same RemoteViews object; this function only builds the views and
    // does not push them to AppWidgetManager.
    return remoteViews
}
