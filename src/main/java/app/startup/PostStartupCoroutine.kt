/*
 * Runs post-launch work for the application. Until the mmkv_create_short_cut flag is set, it
 * publishes three dynamic launcher shortcuts (weather, top, offline) that all open SplashActivity,
 * then sets the flag so later launches skip this. On every run it initialises ErrorLogger,
 * registers a non-exported receiver for the resident refresh broadcast and a receiver for screen
 * on, off and user-present events, and calls NewsNotifier.recoverMediaStyle. After suspending
 * three seconds it calls initDelay on the application.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.deeplink.ErrorLogger
import app.notify.NewsNotifier
import ej.ScreenEventReceiver
import app.tts.ResidentRefreshReceiver
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay

// 启动后执行任务
suspend fun PostStartupCoroutine(application: NewsApplication) {
    // A failed read yields false, so the shortcuts are pushed again on that launch.
    val createShortCut = try {
        MMKV.defaultMMKV().decodeBool("mmkv_create_short_cut", false)
    } catch (e: Exception) {
        e.toString()
        false
    }
    if (!createShortCut) {
        // 创建桌面快捷方式：天气、热门、离线新闻
        val weatherIntent = Intent()
        // The three intents share one target class and differ only in action, so the action is
        // what distinguishes each shortcut.
        weatherIntent.action = "com.telrenia.android.localnews.br.intent.weather"
        weatherIntent.setClassName("com.telrenia.android.localnews.br",
            "com.telrenia.android.localnews.ui.splash.SplashActivity")
        val weatherShortcut = ShortcutInfoCompat.Builder(application, "weather")
            .setShortLabel(application.getString(R.string.App_ShortCut_Weather))
            .setLongLabel(application.getString(R.string.App_ShortCut_Weather))
            .setIcon(IconCompat.createWithResource(application, R.drawable.shortcut_weather))
            .setIntent(weatherIntent)
            .build()
        // pushDynamicShortcut updates an existing shortcut with the same id, so re-pushing weather
        // replaces it rather than adding a duplicate.
        ShortcutManagerCompat.pushDynamicShortcut(application, weatherShortcut)

        val topIntent = Intent()
        topIntent.action = "com.telrenia.android.localnews.br.intent.top"
        topIntent.setClassName("com.telrenia.android.localnews.br",
            "com.telrenia.android.localnews.ui.splash.SplashActivity")
        val topShortcut = ShortcutInfoCompat.Builder(application, "top")
            .setShortLabel(application.getString(R.string.App_ShortCut_Top))
            .setLongLabel(application.getString(R.string.App_ShortCut_Top))
            .setIcon(IconCompat.createWithResource(application, R.drawable.shortcut_hot))
            .setIntent(topIntent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(application, topShortcut)

        val offlineIntent = Intent()
        offlineIntent.action = "com.telrenia.android.localnews.br.intent.offline"
        offlineIntent.setClassName("com.telrenia.android.localnews.br",
            "com.telrenia.android.localnews.ui.splash.SplashActivity")
        val offlineShortcut = ShortcutInfoCompat.Builder(application, "offline")
            .setShortLabel(application.getString(R.string.App_Menu_Offline_News))
            .setLongLabel(application.getString(R.string.App_Menu_Offline_News))
            .setIcon(IconCompat.createWithResource(application, R.drawable.shortcut_offline))
            .setIntent(offlineIntent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(application, offlineShortcut)
        // If this write fails, the flag stays false and the shortcuts are pushed again next
        // launch.
        try {
            MMKV.defaultMMKV().encode("mmkv_create_short_cut",
                true)
        } catch (e: Exception) {
            e.toString()
        }
    }
    ErrorLogger.init(application.applicationContext)
    // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast to the receiver.
    ContextCompat.registerReceiver(application, ResidentRefreshReceiver(),
        IntentFilter("com.telrenia.android.localnews.br.resident.refresh"),
        ContextCompat.RECEIVER_NOT_EXPORTED)
    // 监听锁屏亮屏广播
    val filter = IntentFilter()
    filter.addAction(Intent.ACTION_SCREEN_ON)
    filter.addAction(Intent.ACTION_SCREEN_OFF)
    filter.addAction(Intent.ACTION_USER_PRESENT)
    // Screen on and off broadcasts reach only receivers registered at runtime, so this cannot move
    // to the manifest.
    application.registerReceiver(ScreenEventReceiver(), filter)
    NewsNotifier.recoverMediaStyle()
    // 等待 3 秒后执行延迟初始化
    delay(3000)
    // delay is cancellable, so cancelling the caller within the three seconds skips initDelay.
    application.initDelay()
}
