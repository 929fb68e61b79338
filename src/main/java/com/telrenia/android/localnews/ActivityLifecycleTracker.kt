/*
 * Tracks when the app as a whole moves between foreground and background, by counting started
 * activities and watching the pause state, and keeps shared companion state that other screens
 * read and set. onActivityStarted opens a session on the first start of a non-ignored activity and
 * starts the ad SDK if needed. On a return from background it may relaunch the splash transition
 * or post a home refresh, based on the time since the last stop. onActivityStopped closes the
 * session once no activity is started or resumed; on a locked portrait screen it may post a stored
 * deep-link news or start a push sync, then it resets the per-session state.
 */
package com.telrenia.android.localnews

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import adsession.AdSessionTracker
import app.analytics.Analytics
import app.callback.AdManager
import app.deeplink.CoroutineScopes
import app.deeplink.UpEventUtils
import eventbus.EventBusHolder
import app.fcm.FcmNotifyManager
import json.JsonConverter
import app.base.CheckFcmTokenCoroutine
import app.store.ForceUpdateGuard
import app.tts.updateFloatView
import app.push3.RetainHotTopNewsCoroutine
import ads.AdHelper
import com.blankj.utilcode.util.ScreenUtils
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.splash.SplashTransitionActivity
import com.optimobi.ads.optAdApi.OptAdSdk
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Rises in onActivityStarted and falls in onActivityStopped for every activity, ignored ones
     * included; zero means nothing is started, the first of the three background conditions.
     */
    var startedCount = 0
    /**
     * Time in ms of the last move to background; it stays 0 until the first one, and while it is 0
     * the 60-second splash rule is skipped.
     */
    var lastStopTime = 0L
    /**
     * Set by onActivityPaused and cleared by onActivityResumed, so the background check fails
     * while any activity is still resumed, even if the started count reached zero.
     */
    var paused = true

    /**
     * Class names listed here do not open a session, do not mark a cold launch and never count as
     * a return from background.
     */
    val ignoredActivityNames = arrayListOf<String>()

    companion object {
        // Chooses the branch in onActivityStarted: while true, a return after 60 s or more opens
        // the splash transition; while false, lastStopTime is set to the start time instead.
        var firstSession: Boolean = true

        // push任务相关
        var pendingDeepLinkId: Long? = null

        //允许判断push作处理
        var allowPushTask: Boolean = true

        //是否跳过本次OnStop
        var skipNextStop: Boolean = false
        // Reset to -1 after each background move that is not skipped.
        var pendingPushIndex = -1

        //App会话标记
        var sessionActive = false

        // Set in onActivityCreated when an activity is created with no session open, and cleared
        // when the app goes to background.
        var launchedFromCold = false

        var sessionFlag: Boolean = false
        // Last resumed activity from this app's package, the splash screen excluded.
        var currentActivity: Activity? = null

        // App activities in the order they were first resumed; each stop removes its activity, and
        // going to background clears the list.
        val activityStack = arrayListOf<Activity>()
        // The same list typed as read-only, so callers cannot add or remove through this property.
        val activities: List<Activity> get() = activityStack
        // Last resumed app activity, splash included; the background path uses it to tell whether
        // the user left from the splash or guide screen.
        var resumedActivity: Activity? = null

        /** Set by the news detail screen: a detail was opened, the first launch is over, and it is showing. */
        var hasOpenedDetail = false
        var isFirstLaunch = true
        var isDisplay = false

        /** True while no session is open, i.e. the app is in the background. */
        fun isBackground(): Boolean = !sessionActive
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A failure while reading the class name gives null, which is never in the ignored list.
        val activityClassName = try { activity.javaClass.name } catch (_: Throwable) { null }
        if (ignoredActivityNames.contains(activityClassName)) return
        // A create during an open session is normal navigation, not a cold launch.
        if (sessionActive) return
        launchedFromCold = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Runs for every destroyed activity, not only the last one.
        Analytics.appDestroy()
    }

    override fun onActivityResumed(activity: Activity) {
        paused = false
        if (activity.javaClass.name.contains("com.telrenia.android.localnews")) {
            resumedActivity = activity
        }
        // The splash screen is kept as resumedActivity, but stays out of the stack and
        // currentActivity.
        if (activity is SplashActivity) return
        if (activity.javaClass.name.contains("com.telrenia.android.localnews")) {
            if (!activityStack.contains(activity)) {
                activityStack.add(activity)
            }
            currentActivity = activity
            // Each resume starts a new main-thread scope to refresh the floating view.
            MainScope().launch { updateFloatView(false, false) }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        // From in background
        val activityClassName = try { activity.javaClass.name } catch (_: Throwable) { null }
        // res is true only when no session was open, so only the first non-ignored start after
        // background counts; later starts in the same session give false.
        val fromBg = if (!ignoredActivityNames.contains(activityClassName)) {
            val res = !sessionActive
            sessionActive = true
            // The ad SDK is started on the first non-ignored start if it is not yet initialised,
            // and all ads are then preloaded.
            if (!OptAdSdk.isInitialize()) {
                AdHelper.adInitialized = AdManager.initAdSdk(NewsApplication.getInstance())
                AdHelper.preloadAllAds()
            }
            res
        } else false
        if (fromBg) {
            NewsApplication.initDone = true
            AdSessionTracker.tracker.googleAdSessionStartEvent(activity)
            AdSessionTracker.tracker.updateSessionForeground()
            val currentActivityName: String? = try { activity.javaClass.name } catch (t: Throwable) { t.printStackTrace();null }
            if (currentActivityName != null && ignoredActivityNames.contains(currentActivityName)) return
            val now = System.currentTimeMillis()
            // Example: lastStopTime 1,000,000 and now 1,090,000 give a gap of 90,000 ms, enough
            // for the 60-second splash rule but under the 30-minute refresh. On the first
            // foreground lastStopTime is 0, so the gap is the full clock value: the splash rule is
            // skipped, but the refresh fires.
            val gap = now - lastStopTime
            val s = gap / 1000
            if (firstSession) {
                if (gap >= (1000 * 60) && lastStopTime != 0L
                    && activity !is SplashActivity
                    && activity !is SplashTransitionActivity) {
                    // The splash and transition screens are excluded above, so a return onto them
                    // does not launch another transition.
                    Intent(activity, SplashTransitionActivity::class.java).run {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(this)
                    }
                }
            } else {
                lastStopTime = System.currentTimeMillis()
            }
            // 30 * 60 * 1000 is 1,800,000 ms; the event is posted under its class name, and only
            // if an event bus instance exists.
            if (gap >= 30 * 60 * 1000) {
                val event = RefreshHomeEvent()
                EventBusHolder.instance?.let {
                    val name = RefreshHomeEvent::class.java.name
                    it.getChannel(false).post(name, event)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        activityStack.remove(activity)
        // All three must hold: no started activity, an open session and no resumed activity;
        // clearing the session flag below keeps a later stop from running this block again.
        if (startedCount == 0 && sessionActive && paused) { // Go to background
            launchedFromCold = false
            // With sessionActive now false, the !sessionActive test below always holds, and the
            // screen-lock result alone decides that branch.
            sessionActive = false
            lastStopTime = System.currentTimeMillis()
            CoroutineScopes.appScope.launch(block = CheckFcmTokenCoroutine(null))

            // skipNextStop suppresses the push and deep-link handling for exactly one background
            // move; the else branch consumes it.
            if (!skipNextStop) {
                if (!ForceUpdateGuard.isUsedAppStopped()) {
                    if (!sessionActive && ScreenUtils.isScreenLock()) {
                        if (NewsApplication.isPortrait) {
                            val lastActivity = resumedActivity
                            // Only a background move from the splash or guide location screen
                            // reaches the stored deep-link news path.
                            if (lastActivity != null
                                && (lastActivity is SplashActivity || lastActivity is NewGuideLocationActivity)) {
                                FcmNotifyManager.cancelExcessNotices()
                                // With no pending deep link id, the stored news is posted at most
                                // once: deep_link_push is set after the first successful parse,
                                // and later stops fall back to retaining hot top news.
                                if (pendingDeepLinkId == null) {
                                    PushNotifyTask.instance.run {
                                        val isDeepLinkPushed = try {
                                            // A failed storage read counts as not yet pushed.
                                            MMKV.defaultMMKV().decodeBool("deep_link_push", false)
                                        } catch (e: Exception) {
                                            e.toString()
                                            false
                                        }
                                        val news: News? = if (!isDeepLinkPushed) {
                                            val parsed: News? = try {
                                                val json = try {
                                                    // deep_link_news is written by
                                                    // ConversionDataListener after a deep link fetch; a
                                                    // missing value becomes an empty string, and any
                                                    // parse exception yields null.
                                                    MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                                                } catch (e: Exception) {
                                                    e.toString()
                                                    ""
                                                }
                                                JsonConverter.getGson().fromJson(json, News::class.java)
                                            } catch (e: Exception) {
                                                e.toString()
                                                null
                                            }
                                            parsed?.also { n ->
                                                try {
                                                    MMKV.defaultMMKV().encode("deep_link_push", true)
                                                } catch (e: Exception) {
                                                    e.toString()
                                                }
                                                n.id
                                                n.toString()
                                            }
                                        } else null
                                        if (news == null) {
                                            // this@run is the PushNotifyTask instance, passed to
                                            // the coroutine on the IO scope.
                                            CoroutineScopes.ioScope.launch { RetainHotTopNewsCoroutine(this@run).run() }
                                        } else {
                                            loadCoverImage(news)
                                        }
                                    }
                                } else {
                                    // A pending deep link id skips the stored news and starts a
                                    // push sync instead.
                                    PushNotifyTask.startPushSync()
                                }
                            } else if (!allowPushTask) {
                                // From any other screen, a push sync starts only when
                                // allowPushTask is false.
                                PushNotifyTask.startPushSync()
                            }
                        }
                    } else {
                        resumedActivity.toString()
                    }
                }
                // These run on every non-skipped background move, whatever the branches above
                // chose.
                UpEventUtils.showDeepLinkPushNotification()
                pendingDeepLinkId = null
                pendingPushIndex = -1
            } else {
                skipNextStop = false
            }
            //clear
            UpEventUtils.lastNewsId = null
            // Per-session state is reset whether or not this stop was skipped.
            activityStack.clear()
            NewsApplication.initDone = false
            AdSessionTracker.tracker.googleAdSessionStartEvent(activity)
            AdSessionTracker.tracker.updateSessionBackground();
            // Leaving from a detail or link screen sets the session start time to the moment of
            // backgrounding.
            if (activity is NewsDetailActivity || activity is NewsLinkActivity) {
                NewsApplication.sessionStartTime = System.currentTimeMillis()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
