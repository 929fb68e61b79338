/*
 * Decides whether to post an extreme-weather notification, and builds it. execute keeps a random
 * delay in the shared PushPresentWeather cache, fetches the alert with it, and compares the
 * alert's md5 with the last shown alert stored in MMKV. Only a new alert is saved and posted, on
 * the main thread, under a fixed notification id. createCustomNotification fills custom layouts
 * with the city, description and time, looks up the user for the channel's mute setting, and
 * attaches a tap intent to the splash activity.
 */
package ui.push

import app.api.UserCenter
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.weather.data.WeatherAlert
import com.tencent.mmkv.MMKV
import app.fcm.FcmNotifyManager
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.CityLocator
import time.format
import app.deeplink.DeviceUtils
import app.deeplink.MmkvStore
import app.deeplink.NotificationChannels
import app.deeplink.ThemeUtils
import app.deeplink.UpEventUtils
import app.news.repository2.WeatherRepository
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random

/**
 * Background task that fetches the latest weather alert and, if it is new,
 * presents a notification.
 */
class WeatherAlertPushTask(private val cache: PushPresentWeather) {

    /**
     * Returns true only when a notification was posted. A missing alert, an already shown alert or
     * any Throwable other than cancellation gives false. Cancellation is rethrown.
     */
    suspend fun execute(): Boolean {
        return try {
            if (cache.nextShowDelay == 0L) {
                // A zero delay means none has been chosen yet. nextLong draws from 10,800,000
                // inclusive to 14,400,000 exclusive milliseconds, that is, from 3 hours up to just
                // under 4.
                cache.nextShowDelay = Random.nextLong(3L * 3600L * 1000L, 4L * 3600L * 1000L)
            }
            // Reading the refresh time before and after the fetch shows whether the fetch
            // refreshed the repository. If it did, the delay is cleared so the next run draws a
            // new one.
            val lastRefreshTime = WeatherRepository.lastRefreshTime()
            val weatherAlert = WeatherRepository.fetchWeatherAlert(cache.nextShowDelay)
            if (lastRefreshTime != WeatherRepository.lastRefreshTime()) {
                cache.nextShowDelay = 0L
            }
            // With no alert the task returns false and keeps the current delay, unless that delay
            // was just cleared.
            if (weatherAlert == null) return false

            // A read or parse failure gives null, which counts as no alert shown before.
            val lastShowAlert = try {
                var json = ""
                try {
                    MMKV.defaultMMKV()?.decodeString("key_last_weather_alert_push_show")?.let { json = it }
                } catch (e: Exception) {
                    e.toString()
                }
                JsonConverter.instance().fromJson(json, WeatherAlert::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }

            // Equal md5 values mean this alert was already posted, so it is skipped. A different
            // alert passes and later overwrites the stored record.
            if (lastShowAlert != null && lastShowAlert.md5 == weatherAlert.md5) return false

            FcmNotifyManager.cancelExcessNotices()
            // execute suspends until the storage, notification and logging steps finish on the
            // main thread.
            withContext(Dispatchers.Main) {
                // The alert is recorded as shown before notify runs. If a later step throws,
                // execute returns false, yet the alert will not be posted on a later run.
                MmkvStore.putLong("last_weather_push_show_time", System.currentTimeMillis())
                MmkvStore.putObject("key_last_weather_alert_push_show", weatherAlert)

                val notificationId = 10006
                val manager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
                // Cancelling the fixed id first removes any earlier weather alert before the new
                // one is posted under the same id.
                manager.cancel(notificationId)
                val notification = createCustomNotification(
                    CityLocator.getCityName(),
                    weatherAlert.desc,
                )
                FcmNotifyManager.cancelExcessNotices()
                manager.notify(notificationId, notification)
                // 是否亮屏
                if (DeviceUtils.isKeyguardLocked(NewsApplication.INSTANCE)) DeviceUtils.wakeScreen(NewsApplication.INSTANCE)
                UpEventUtils.logSubBehaviorEvent("Sum_LocalPush_Show", "Function", "BadWeather")
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 创建自定义通知
     */
    private fun createCustomNotification(cityName: String, description: String): Notification {
        val date = Date(System.currentTimeMillis())
        val expandedView = RemoteViews(NewsApplication.INSTANCE.getPackageName(), R.layout.layout_weather_extreme_notification_64)
        expandedView.setTextViewText(R.id.tv_weather_detail, description)
        expandedView.setTextViewText(R.id.tv_city, "$cityName, BR")
        expandedView.setTextViewText(R.id.tv_time, date.format("HH:mm"))
        // On API 31 and later a smaller layout is also built. It becomes both the collapsed and
        // the big content, while the larger view is used for heads-up.
        val collapsedView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(NewsApplication.INSTANCE.getPackageName(), R.layout.layout_weather_extreme_notification_48).apply {
                setTextViewText(R.id.tv_weather_detail, description)
                setTextViewText(R.id.tv_city, "$cityName, BR")
                setTextViewText(R.id.tv_time, date.format("HH:mm"))
            }
        } else null
        val context = NewsApplication.INSTANCE

        if (ThemeUtils.isNightMode()) {
            expandedView.setTextColor(R.id.tv_weather_detail, ThemeUtils.getThemeColors(context).textColor)
        }
        // The user comes from UserCenter or, when that is null, from the stored AuthModel. That
        // fallback result, null included, is written back to UserCenter.user.
        val userInfo = (UserCenter.user
            ?: (try {
                var json = ""
                try {
                    MMKV.defaultMMKV()?.decodeString("key_auth_model")?.let { json = it }
                } catch (e: Exception) {
                    e.toString()
                }
                JsonConverter.instance().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            })?.user.also {
                UserCenter.user = it
            })
        // The last argument is true only when a user was found and has isMute set.
        NotificationChannels.createChannel(context, "extreme_weather_push", "Extreme Weather Push", NotificationManager.IMPORTANCE_HIGH, userInfo?.isMute == true)

        val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, "extreme_weather_push")
        builder.setSmallIcon(R.drawable.ic_notice)
        builder.setColor(context.getColor(R.color.c5))

        if (NotificationChannels.isInDndTime()) {
            builder.setSilent(true)
        }
        builder.setAutoCancel(true)
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setGroup("push_" + System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && collapsedView != null) {
            builder.setCustomBigContentView(collapsedView)
            builder.setCustomContentView(collapsedView)
            builder.setCustomHeadsUpContentView(expandedView)
        } else {
            builder.setCustomContentView(expandedView)
            builder.setCustomHeadsUpContentView(expandedView)
        }
        builder.setContentText(description)
        val intent = Intent(NewsApplication.INSTANCE, NotifySplashActivity::class.java).apply {
            putExtra("intent_param_from", 6)
            putExtra("intent_key_function_event", "BadWeather")
        }
        val pendingIntent = try {
            // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
            // there. If creation fails, the notification is built with no tap action.
            PendingIntent.getActivity(context, 30006, intent, PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()

        return notification
    }
}
