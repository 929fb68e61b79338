/*
 * Reacts to device unlock and screen-on broadcasts. An unlock is dropped if it comes within 9
 * seconds of the last handled one. Otherwise it broadcasts a push-close intent, posts an
 * UnlockScreenEvent, may start a media-style push, shows the resident notification with 4 and runs
 * the election push check. A screen-on, throttled to 10 seconds, shows the resident notification
 * with 3, then requests a resident refresh or resets a stored show time. The throttle timestamps
 * live in the companion object and ViewUtils, so every receiver instance in the process shares
 * them.
 */
package ej

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.UnlockScreenEvent
import com.tencent.mmkv.MMKV

import eventbus.EventBus
import eventbus.EventBusHolder

import app.notify.NewsNotifier

import election.ElectionSubscriptionHelper

import app.deeplink.DateHelper
import app.deeplink.ViewUtils

/**
 *  定义广播接收者,自定义服务需要接收的广播类型
 */
class ScreenEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.action.toString()

        when (intent.action) {
            Intent.ACTION_USER_PRESENT // 解锁
            -> {
                val unlockTime = System.currentTimeMillis()
                val sinceLastUnlock = unlockTime - lastUnlockTime
                // Suppose the last unlock was at 100000 ms and this one is at 105000. The gap of
                // 5000 falls inside 1..8999, so the unlock is dropped and lastUnlockTime is not
                // updated. A gap of 0 or a negative one, from a clock moved back, is outside the
                // range and is handled.
                if (sinceLastUnlock in 1L until 9_000L) {
                    return
                }
                lastUnlockTime = unlockTime
                ActivityLifecycleTracker.isBackground()

                val intent = Intent("com.news.base.push.close")
                intent.putExtra("name", "unlock_screen")
                intent.putExtra("appId", "com.telrenia.android.localnews.br")
                NewsApplication.INSTANCE.sendBroadcast(intent)
                val event = UnlockScreenEvent()
                val eventBus = EventBusHolder.instance
                // If the holder has no bus, the unlock event is simply not posted.
                if (eventBus != null) {
                    eventBus.getChannel(false).post(UnlockScreenEvent::class.java.name, event)
                }

                val installTime = DateHelper.getInstallTime()
                val isSystemNotificationOff = !(NewsApplication.INSTANCE.applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .areNotificationsEnabled()
                // This is true only when the app was installed on an earlier day and the install
                // time is in the past. Together with notifications being off and the media flag,
                // it gates the media-style push.
                val isEcpmChecked: Boolean =
                    !DateHelper.isToday(installTime) && System.currentTimeMillis() > installTime
                val isSupplyPushByMedia = NewsApplication.supplyPushByMedia
                if (isSystemNotificationOff && isSupplyPushByMedia && isEcpmChecked) {
                    NewsNotifier.doMediaStylePush()
                }

                NewsApplication.showResident(4)

                ElectionSubscriptionHelper.doElectionPushCheck()
            }

            Intent.ACTION_SCREEN_ON -> {
                // Ignore screen-on events within 10 seconds of the last handled one
                val screenOnTime = System.currentTimeMillis()
                val sinceScreenOn = screenOnTime - ViewUtils.lastScreenOnTime
                if (sinceScreenOn in 1L until 10_000L) {
                    return
                }
                ViewUtils.lastScreenOnTime = screenOnTime

                NewsApplication.showResident(3)
                // Refresh the resident notification at most once every 10 seconds
                val refreshTime = System.currentTimeMillis()
                val sinceRefresh = refreshTime - ViewUtils.lastResidentRefreshTime
                // This block uses its own timestamp, separate from the screen-on throttle, so it
                // can still be skipped even when the screen-on itself is handled.
                if (sinceRefresh !in 1L until 10_000L) {
                    ViewUtils.lastResidentRefreshTime = refreshTime
                    val notificationManager = (NewsApplication.INSTANCE.applicationContext
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    if (notificationManager.areNotificationsEnabled()) {
                        Intent().also {
                            it.action = "com.telrenia.android.localnews.br.resident.refresh"
                            NewsApplication.INSTANCE.sendBroadcast(it)
                        }
                    } else {
                        // When notifications are disabled, the stored last show time is reset to 0
                        // instead. Any storage exception is caught and ignored, so the receiver
                        // still finishes.
                        try {
                            MMKV.defaultMMKV()
                                .encode("last_resident_push_show_time", 0L)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
            }
        }
        intent.action.toString()
    }

    private companion object {
        @Volatile
        var lastUnlockTime = 0L
    }
}
