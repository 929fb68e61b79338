/*
 * Sets up analytics on the main process, starting from the first_interact_booted flag in MMKV,
 * which is copied into UpEventUtils and, when absent or false, causes Analytics.setInitialized to
 * be called. It then attaches RegisterReportObserver as the listener before Analytics.init, starts
 * the upload check, and registers a fixed list of class names as ignored by Analytics. Finally it
 * turns off Facebook automatic app-event logging and requests a Facebook app link.
 */
package app.startup

import app.analytics.Analytics
import app.deeplink.RegisterReportObserver
import app.deeplink.UpEventUtils
import app.push.NormalPushActivity
import app.push.WeatherPushActivity
import app.deeplink.DensityUtils
import com.facebook.FacebookSdk
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.fcm.FcmPushActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsLockActivity
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity
import com.tencent.mmkv.MMKV

// 主进程上初始化
internal fun InitOnMainProcessCoroutine(application: NewsApplication) {
    // A failed read counts as not yet interacted, so setInitialized still runs.
    val hasInteracted = try {
        MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
    } catch (e: Exception) {
        e.toString()
        false
    }
    UpEventUtils.firstInteractBooted = hasInteracted
    if (!hasInteracted) {
        Analytics.setInitialized()
    }

    // 注册上报策略
    Analytics.setListener(RegisterReportObserver(application))
    // Analytics 初始化
    Analytics.init(application)
    // 启动定时任务
    Analytics.checkUpload()

    // 添加需要过滤的 Activity
    Analytics.addIgnoreActivity(
        arrayListOf(NotifySplashActivity::class.java.name,
            NormalPushActivity::class.java.name,
            WeatherPushActivity::class.java.name,
            MorningNightPaperActivity::class.java.name,
            HotCommentNewsPushActivity::class.java.name,
            RetainNewsPushActivity::class.java.name,
            FcmPushActivity::class.java.name,
            HistoryTodayNewsLockActivity::class.java.name,
            DensityUtils::class.java.name,
            ElectionSubscriptionLockActivity::class.java.name)
    )

    // Disables the SDK's automatic app-event logging before the app-link request below.
    FacebookSdk.setAutoLogAppEventsEnabled(false)
    UpEventUtils.fetchFacebookAppLink(application)
}
