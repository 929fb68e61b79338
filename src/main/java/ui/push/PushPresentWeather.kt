package ui.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.deeplink.DateHelper
import app.deeplink.MmkvStore
import app.deeplink.NotificationChannels
import app.deeplink.UpEventUtils
import app.fcm.FcmNotifyManager
import app.news.repository2.WeatherRepository
import app.notify.PendingIntentFactory
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.weather.data.WeatherConst
import location.CityLocator

/**
 * The weather pushes: the bad-weather alert gate used by WeatherAlertPushTask, and the FCM
 * types 30 (today's weather) and 31 (future weather).
 */
class PushPresentWeather {

    /** The alert's drawn show delay in ms; 0 until WeatherAlertPushTask draws one. */
    var nextShowDelay: Long = 0L

    /** The weather alert may run again once nextShowDelay has passed since the last one shown. */
    fun isReady(): Boolean {
        val last = MmkvStore.getLongOrDefault("last_weather_push_show_time", 0L)
        return System.currentTimeMillis() - last >= nextShowDelay
    }

    /**
     * Seconds since midnight in [start, end). Unlike PushNotifyTask's, a window with start
     * greater than end spans midnight.
     */
    fun isInTimeRange(start: Long, end: Long): Boolean {
        val seconds = DateHelper.secondsSinceMidnight()
        return if (start <= end) seconds in start until end else seconds >= start || seconds < end
    }

    /** FCM type 30 delivered now: stored, then shown when inside its time window. */
    suspend fun fcmPushTodayWeather(data: RemoteMessage) {
        val push = storePush(data) ?: return
        val config = push.getPushConfigFromJson() ?: return
        if (isInTimeRange(config.startTime, config.endTime)) startTodayWeatherFcmPush(push)
    }

    /** FCM type 31 delivered now: stored, then shown when inside its time window. */
    suspend fun fcmPushFutureWeather(data: RemoteMessage) {
        val push = storePush(data) ?: return
        val config = push.getPushConfigFromJson() ?: return
        if (isInTimeRange(config.startTime, config.endTime)) futureWeatherPush(push)
    }

    private fun storePush(data: RemoteMessage): FcmPush? {
        val map = data.data ?: return null
        val push = PushNotifyTask.instance.buildFcmPush(map)
        FcmNotifyManager.saveFcmPushNews(push)
        return push
    }

    /** Today's weather: the current conditions of the followed city. */
    suspend fun startTodayWeatherFcmPush(push: FcmPush) {
        val weather = WeatherRepository.getCurrentWeather()
        val text = weather?.let { "${it.tempStr} ${it.weather?.description.orEmpty()}".trim() }
        show(push, 10009, "Weather_Today", text)
    }

    /** Future weather: tomorrow's range from the daily list. */
    suspend fun futureWeatherPush(push: FcmPush) {
        val tomorrow = WeatherRepository.getDailyWeatherList().getOrNull(1)
        val text = tomorrow?.main?.let {
            "${WeatherConst.showTemp(it.tempMin ?: it.temp)}° ~ ${WeatherConst.showTemp(it.tempMax ?: it.temp)}° ${tomorrow.weather?.description.orEmpty()}".trim()
        }
        show(push, 10010, "Weather_Future", text)
    }

    /** Posts the push under a fixed id per type, so a newer one replaces the last; the push is then dropped. */
    private fun show(push: FcmPush, notificationId: Int, type: String, weatherText: String?) {
        val context: Context = NewsApplication.INSTANCE
        FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) {
            UpEventUtils.logBehaviorParamsEvent("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.typeSeven.toString())
            return
        }
        NotificationChannels.createChannel(context, "weather_push", "Weather Push", NotificationManager.IMPORTANCE_HIGH, false)
        val title = push.title.ifEmpty { CityLocator.getCityName() }
        val builder = NotificationCompat.Builder(context, "weather_push")
            .setSmallIcon(R.drawable.ic_notice)
            .setContentTitle(title)
            .setContentText(weatherText ?: push.content)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(PendingIntentFactory.fcmNoticePendingIntent(context, type, push))
        if (NotificationChannels.isInDndTime()) builder.setSilent(true)
        FcmNotifyManager.cancelExcessNotices()
        manager.notify(notificationId, builder.build())
        UpEventUtils.logBehaviorParamsEvent("Sum_FcmPush_Show", "Type", type, "PushID", push.pushId)
    }

    companion object {
        val instance: PushPresentWeather by lazy { PushPresentWeather() }
    }
}
