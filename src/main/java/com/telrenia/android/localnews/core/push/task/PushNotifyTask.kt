/*
 * Turns incoming push data and cached push records into custom news notifications. Each message
 * first passes a fixed chain of gates: notification permission, a parsable push config, the
 * first-day rule, a daily time window, a minimum show interval per screen status, foreground state
 * and orientation. Failed gates are logged as Sum_FcmPush_ShowFail with a code. Pushes that pass
 * are drawn either as a digest of up to three items (notification id 10007) or as a history-today
 * item (id 10008). Ordinary news pushes instead go through showPush, which uses the shared
 * isPushing flag and pendingPushQueue to show one at a time and hands the image load to
 * BitmapLoadCallback. After a successful show, the code writes last-show timestamps to MMKV,
 * clears the cached record and reports through startPushJob; daily cleanup and strategy refresh
 * are limited by dates stored in MMKV.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.api.ApiServiceHolder
import app.api.UserCenter
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.DeviceUtils
import app.deeplink.ImageUtils
import app.deeplink.MmkvStore
import app.deeplink.NotificationChannels
import app.deeplink.ThemeUtils
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.widget.NewsWidgetHelper
import app.fcm.FcmNotifyManager
import location.CityLocator
import app.news.repository.NewsRepository
import app.news.repository2.MMKVNewsRepository
import app.news.repository2.WeatherRepository
import app.notify.NotificationHelper
import app.notify.PendingIntentFactory
import app.push2.PushDataSource
import app.push3.RefreshListener
import app.push3.ReportPushResultCoroutine
import app.push3.RetainHotTopNewsCoroutine
import app.push3.RetainRelateNewsCoroutine
import app.push3.RetainWeatherNewsCoroutine
import app.root.AppContainer
import app.store.ForceUpdateGuard
import ads.AdHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.PushStrategyListResp
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import com.google.firebase.crashlytics.FirebaseCrashlytics
import device.DeviceInfo
import json.JsonConverter
import kotlinx.coroutines.launch
import com.google.firebase.messaging.RemoteMessage
import coroutinehttp.ApiResult
import ui.push.PushPresentWeather
import java.util.concurrent.LinkedBlockingQueue

/**
 * Holds per-process push state: the busy flag, the wait queue and repositories. All push paths
 * started from startPushSync share the single companion instance.
 */
class PushNotifyTask {
    companion object {
        val cache = LinkedHashMap<String, Any>()
        /**
         * Created when the companion is first touched. Its constructor opens NewsDb through
         * NewsApplication.INSTANCE, so the application object must exist before any companion
         * member is used.
         */
        val instance = PushNotifyTask()

        /** Picks the image a push of a news item shows. */
        val imageResolver = PushImageResolver

        /**
         * Chooses which retention coroutine to start from
         * ActivityLifecycleTracker.pendingPushIndex and returns at once. The coroutine runs on the
         * IO scope and is not awaited.
         */
        fun startPushSync() {
            when (ActivityLifecycleTracker.pendingPushIndex) {
                // For example, index 14 starts the related-news path. pendingDeepLinkId is read
                // inside the launched block, so the value used is the one current when the
                // coroutine runs, not when startPushSync was called.
                2, 3, 14, 15 -> {
                    CoroutineScopes.ioScope.launch {
                        RetainRelateNewsCoroutine(
                            instance,
                            ActivityLifecycleTracker.pendingDeepLinkId
                        ).run()
                    }
                }
                5, 6 -> {
                    CoroutineScopes.ioScope.launch {
                        RetainWeatherNewsCoroutine(instance).run()
                    }
                }
                else -> {
                    CoroutineScopes.ioScope.launch {
                        RetainHotTopNewsCoroutine(instance).run()
                    }
                }
            }
        }
    }

    /**
     * Set to true just before showPush starts showing an item and back to false on each failure
     * path in showPush. While it is true, fcmCachePushTask queues further items instead of showing
     * them. It is a plain field with no locking.
     */
    var isPushing = false
    /**
     * Used as the fallback source of morning, evening and history-today news when the push payload
     * carries no usable list or item.
     */
    val newsRepository = MMKVNewsRepository()
    /**
     * Holds the push strategies that updatePushStrategy replaces once per day.
     */
    val strategyRepository = NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))

    /**
     * Does the actual old-news deletion for deleteAgoWeekNews.
     */
    val newsCleaner: PushDataSource = PushDataSource.instance
    var hotPushTask: PushPresentWeather
    var historyPushTask: AppContainer
    /**
     * Items that passed every gate in fcmCachePushTask while another showPush was in progress.
     * showPush polls it on its config-missing and screen-blocked paths.
     */
    var pendingPushQueue: LinkedBlockingQueue<FcmPush>

    init {
        hotPushTask = PushPresentWeather()
        historyPushTask = AppContainer()
        // Capacity is 100. offer() returns false once the queue is full, and fcmCachePushTask
        // ignores that result, so an item past the hundredth is not kept here.
        pendingPushQueue = LinkedBlockingQueue(100)
    }

    /**
     * Reports a push result unless type is 0. Shown pushes pass 1 with isEmptyPush false. showPush
     * passes the stored key_fcm_push_count, so a stored count of 0 reports nothing.
     */
    fun startPushJob(
        type: Int,
        news: List<Any?> = emptyList(),
        isEmptyPush: Boolean = true
    ) {
        if (type != 0) {
            CoroutineScopes.ioScope.launch {
                // Each list entry is turned into text with toString. When showPush passes its
                // parsed id lists, an entry that is a list of 101 and 102 becomes the string
                // "[101, 102]".
                ReportPushResultCoroutine(type, news.map { it.toString() }, isEmptyPush).run()
            }
        }
    }

    /**
     * Registers the refresh listener and refreshes the widget before running the cleanup. The
     * first two steps therefore happen even when deleteAgoWeekNews returns early.
     */
    suspend fun execute() {
        DeviceInfo.registerRefreshListener(NewsApplication.INSTANCE.applicationContext, RefreshListener(this))

        NewsWidgetHelper.updateWidget(false)
        // 启动删除旧数据
        deleteAgoWeekNews()
    }

    /**
     * 删除过时的新闻
     */
    suspend fun deleteAgoWeekNews() {
        // No cleanup while sessionActive is true. The stored date is left untouched, so the next
        // call tries again.
        if (ActivityLifecycleTracker.sessionActive)
            return

        // Cleanup runs at most once per calendar date, compared as the strings
        // DateHelper.formatDate produces.
        val currentDate = DateHelper.formatDate(System.currentTimeMillis())
        // If MMKV cannot be read, the last date counts as empty, so the dates differ and cleanup
        // goes ahead.
        val lastDateTime = try {
            MMKV.defaultMMKV().decodeString("last_delete_old_news_time") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        if (currentDate == lastDateTime) {
            return
        }

        // The date is written only after clearOldNews returns normally. A throw skips the write,
        // and the next call retries the cleanup the same day.
        try {
            newsCleaner.clearOldNews()

            // The date is formatted again after the clearing, not reused from currentDate.
            val lastDeletedDateTime = DateHelper.formatDate(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("last_delete_old_news_time", lastDeletedDateTime)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /** Fetches the push strategies at most once a day, as the stored update date tells. */
    suspend fun updatePushStrategy() {
        val currentDate = DateHelper.formatDate(System.currentTimeMillis())
        // A failed read gives an empty string, which never equals a formatted date, so the fetch
        // goes ahead.
        val lastDate = try {
            MMKV.defaultMMKV().decodeString("key_push_strategy_update_date") ?: ""
        } catch (e: Exception) {
            ""
        }
        if (currentDate == lastDate) return
        // currentDate is taken before the network call and passed down. The day stored is the day
        // the fetch started.
        updatePushStrategy(ApiServiceHolder.request { it.getPushStrategy(hashMapOf()) }, currentDate)
    }

    /**
     * Applies a fetched strategy list. An error result or an empty or missing list returns without
     * writing the date, so the next updatePushStrategy call fetches again. On success the stored
     * strategies are replaced first, the new list is saved next, and the date is written last. If
     * a save throws, the exception leaves this method and no date is written.
     */
    suspend fun updatePushStrategy(result: ApiResult<BaseResponse<PushStrategyListResp>>, currentDate: String) {
        val strategyResponse = result.value?.data
        val error = result.error
        if (error != null) {
            error.toString()
            return
        }

        if (strategyResponse?.list.isNullOrEmpty()) {
            error.toString()
            return
        }
        strategyResponse?.list?.size

        // The empty-list check above has already returned for these cases. These two lines give
        // the compiler non-null values for the save calls.
        strategyResponse ?: return
        strategyResponse.list ?: return
        // 删除原有数据
        strategyRepository.saveStrategy()
        // 保存
        strategyRepository.saveStrategyList(strategyResponse.list)
        try {
            // Only a failure to write the date itself is caught here. The strategies are already
            // saved by this point.
            MMKV.defaultMMKV().encode("key_push_strategy_update_date", currentDate)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Starts fcmPushWork for the given strategy on the IO scope and returns without waiting.
     */
    fun scheduleTask(strategyId: Int) {
        CoroutineScopes.ioScope.launch {
            fcmPushWork(strategyId)
        }
    }

    /**
     * Handles a history-today data message. A missing data map returns silently; disabled
     * notifications log code typeSeven. Next it builds the FcmPush, checks the config (typeTen),
     * the first-day rule (BRIGHT_TYPE) and the time window (typeTwelve), and caches the push.
     * Pushes with screenStatus 3 or 4 stop there. Then come the useAc==0 interval, foreground
     * (typeFive) and orientation (typeSix) checks; only a push that passes all of them reaches
     * historyTodayPush.
     */
    suspend fun fcmPushHistoryTodayPush(data: RemoteMessage) {
        // 判断推送权限是否允许
        val pushData = data.data ?: return
        if (!(NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
        ) {
            // The FcmPush is not built yet, so the push id comes straight from the raw map, with
            // an empty string when it is absent.
            data.data?.let { map ->
                UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "HistoryTodayNews",
                    "PushID",
                    map["push_id"] ?: "",
                    "Code",
                    FcmNotifyManager.typeSeven.toString()
                )
            }
            return
        }
        val fcmPush = buildFcmPush(pushData)
        // The message priority is copied onto the push before it is cached, so the cached record
        // carries it.
        fcmPush.level = data.priority
        // A push whose push_conf cannot be parsed stops here and is never cached.
        val pushConfig = fcmPush.getPushConfigFromJson() ?: run {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeTen.toString()
            )
            return
        }
        // screenStatus and showExpire are copied from the config onto the push, so later interval
        // checks and the cached record use the config's values.
        fcmPush.screenStatus = pushConfig.screenStatus
        fcmPush.showExpire = pushConfig.showExpire
        // With firstDayShow 0, pushes are held back for the first days. For example,
        // permissionGuideDays() of 1 drops the push with code BRIGHT_TYPE, while 2 lets it
        // continue.
        if (pushConfig.firstDayShow == 0) {
            if (DateHelper.permissionGuideDays() < 2) {
                UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "HistoryTodayNews",
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.BRIGHT_TYPE.toString()
                )

                return
            }
        }
        if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeTwelve.toString()
            )
            fcmPush.newsId
            return
        }
        // The push is cached before the interval, foreground and orientation checks. A push
        // stopped by one of those checks can still be shown later by fcmCachePushTask.
        FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
        FcmNotifyManager.saveFcmPushNews(fcmPush)
        // Pushes with screenStatus 3 or 4 are only cached here. fcmCachePushTask shows them later
        // and checks them against their own last-show keys.
        if (fcmPush.screenStatus == 3 || fcmPush.screenStatus == 4) {
            fcmPush.screenStatus
            return
        }
        // 在时间范围内展示提醒过
        if (pushConfig.useAc == 0) {
            // A missing key decodes to 0, which makes the elapsed time huge, so a first push is
            // never held back by this check.
            val lastPushTime = try {
                MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }

            // showExpire is in minutes. With showExpire 30 the interval is 1,800,000 ms, so a
            // previous show 10 minutes (600,000 ms) ago ends this call silently and leaves the
            // cached record in place.
            if (System.currentTimeMillis() - lastPushTime < fcmPush.showExpire * 60 * 1000) {
                fcmPush.screenStatus
                fcmPush.showExpire
                return
            }
        }

        // While sessionActive is true no notification is drawn. The push stays cached and
        // fcmCachePushTask can pick it up later.
        if (ActivityLifecycleTracker.sessionActive) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeFive.toString()
            )
            return
        }

        // In landscape the push is logged with code typeSix and left in the cache.
        if (!NewsApplication.isPortrait) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeSix.toString()
            )
            return
        }
        historyTodayPush(fcmPush)
    }

    /**
     * Uses the same gates in the same order as fcmPushHistoryTodayPush. Only the Type label,
     * MorningPaper, and the final call to morningPaperPush differ.
     */
    suspend fun fcmPushMorningPaper(data: RemoteMessage) {
        val pushData = data.data ?: return
        if (!(NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
        ) {
            data.data?.let { map ->
                UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "MorningPaper",
                    "PushID",
                    map["push_id"] ?: "",
                    "Code",
                    FcmNotifyManager.typeSeven.toString()
                )
            }
            return
        }
        val fcmPush = buildFcmPush(pushData)
        fcmPush.level = data.priority
        // The event is logged against fcmPush.pushId, which buildFcmPush fills with an empty
        // string when push_id is absent.
        val pushConfig = fcmPush.getPushConfigFromJson() ?: run {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "MorningPaper",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeTen.toString()
            )
            return
        }
        fcmPush.screenStatus = pushConfig.screenStatus
        fcmPush.showExpire = pushConfig.showExpire
        if (pushConfig.firstDayShow == 0) {
            if (DateHelper.permissionGuideDays() < 2) {
                UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "MorningPaper",
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.BRIGHT_TYPE.toString()
                )

                return
            }
        }
        // The window is in seconds since midnight. See isInTimeRange for how the range is bounded.
        if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "MorningPaper",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeTwelve.toString()
            )
            fcmPush.newsId
            return
        }
        // The cache is updated only after the config, first-day and time-window checks pass, so a
        // push rejected by any of them is never saved.
        FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
        FcmNotifyManager.saveFcmPushNews(fcmPush)
        if (fcmPush.screenStatus == 3 || fcmPush.screenStatus == 4) {
            fcmPush.screenStatus
            return
        }
        // 在时间范围内展示提醒过
        if (pushConfig.useAc == 0) {
            val lastPushTime = try {
                MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }

            // This check reads only key_fcm_push_last_show_time. The screenStatus 3 and 4 keys are
            // checked later in fcmCachePushTask and showPush.
            if (System.currentTimeMillis() - lastPushTime < fcmPush.showExpire * 60 * 1000) {
                fcmPush.screenStatus
                fcmPush.showExpire
                return
            }
        }

        if (ActivityLifecycleTracker.sessionActive) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "MorningPaper",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeFive.toString()
            )
            return
        }

        if (!NewsApplication.isPortrait) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "MorningPaper",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeSix.toString()
            )
            return
        }
        // Every gate has passed; morningPaperPush chooses the news list and draws the digest.
        morningPaperPush(fcmPush)
    }

    /**
     * Uses the same gates as fcmPushMorningPaper but logs under Type Topnews and ends in
     * eveningNewsPush.
     */
    suspend fun fcmPushNightPaper(data: RemoteMessage) {
        val pushData = data.data ?: return
        if (!(NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
        ) {
            data.data?.let { map ->
                UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "Topnews",
                    "PushID",
                    map["push_id"] ?: "",
                    "Code",
                    FcmNotifyManager.typeSeven.toString()
                )
            }
            return
        }
        val fcmPush = buildFcmPush(pushData)
        fcmPush.level = data.priority
        // Without a parsable push_conf the message is logged with code typeTen and dropped
        // uncached.
        val pushConfig = fcmPush.getPushConfigFromJson() ?: run {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "Topnews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeTen.toString()
            )
            return
        }
        fcmPush.screenStatus = pushConfig.screenStatus
        fcmPush.showExpire = pushConfig.showExpire
        if (pushConfig.firstDayShow == 0) {
            if (DateHelper.permissionGuideDays() < 2) {
                UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "Topnews",
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.BRIGHT_TYPE.toString()
                )

                return
            }
        }

        // Outside the configured window the push is logged with code typeTwelve and not cached.
        if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "Topnews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeTwelve.toString()
            )
            fcmPush.newsId
            return
        }
        // From here on the push is cached, and every later return leaves the cached record in
        // place for fcmCachePushTask.
        FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
        FcmNotifyManager.saveFcmPushNews(fcmPush)
        if (fcmPush.screenStatus == 3 || fcmPush.screenStatus == 4) {
            fcmPush.screenStatus
            return
        }
        // 在时间范围内展示提醒过
        if (pushConfig.useAc == 0) {
            val lastPushTime = try {
                MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }

            // A push that fails the interval check returns silently, without a ShowFail event.
            if (System.currentTimeMillis() - lastPushTime < fcmPush.showExpire * 60 * 1000) {
                fcmPush.screenStatus
                fcmPush.showExpire
                return
            }
        }

        if (ActivityLifecycleTracker.sessionActive) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "Topnews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeFive.toString()
            )
            return
        }

        if (!NewsApplication.isPortrait) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                "Topnews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeSix.toString()
            )

            return
        }
        // eveningNewsPush passes isMorningPaper false, which selects the top-news title and the
        // hot-news show keys.
        eveningNewsPush(fcmPush)
    }

    /**
     * Replays cached pushes. window is passed to showPush to choose which last-show key it checks.
     * A bare return inside the forEach lambda exits this whole function and leaves the remaining
     * items unprocessed, while return@forEach moves on to the next item. Each item is checked
     * against its last-show interval, then routed by noticeType to the digest, history, weather or
     * showPush paths.
     */
    suspend fun fcmCachePushTask(newsList: List<FcmPush>, window: Int) {
        if (!(NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
        ) {
            // With notifications disabled nothing is logged or deleted, so every cached item is
            // still there for a later run.
            return
        }
        // 强制更新
        if (ForceUpdateGuard.tryLaunchUpdatePackage(NewsApplication.INSTANCE)) return

        // Runs before the loop so that older notifications are trimmed before new ones are added.
        FcmNotifyManager.cancelExcessNotices()

        val currentDate = DateHelper.formatDate(System.currentTimeMillis())
        // Cleared at the start of each batch, so the first item that reaches showPush is shown
        // directly rather than queued behind a flag left from an earlier run.
        isPushing = false

        newsList.forEach {
            // group is a String. toInt throws NumberFormatException for non-numeric text, which
            // ends the whole batch.
            val groupName = groupName(it.group.toInt())
            // For example, showExpire 15 gives 900,000 ms. The last-show key checked depends on
            // the item's screenStatus: 4 uses the unlock key, 3 the bright key, and anything else
            // the general FCM key.
            val intervalTime = it.showExpire * 60 * 1000
            val currentTime = System.currentTimeMillis()

            // 早报、晚报、历史上的今天且 useAc == 1 时不检查展示间隔
            val skipInterval = (it.noticeType == "5" || it.noticeType == "6" || it.noticeType == "7")
                    && it.getPushConfigFromJson()?.useAc == 1

            if (!skipInterval) {
                // A too-recent show ends the whole batch here, not just this item. Later items
                // wait for the next call even if their own interval has passed.
                if (it.screenStatus == 4) {
                    val lastPushTime = try {
                        MMKV.defaultMMKV().decodeLong("key_unlock_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }

                    if (currentTime - lastPushTime < intervalTime) {
                        it.newsId
                        it.noticeType
                        it.screenStatus
                        it.showExpire
                        return
                    }
                } else if (it.screenStatus == 3) {
                    val lastPushTime = try {
                        MMKV.defaultMMKV().decodeLong("key_bright_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }

                    if (currentTime - lastPushTime < intervalTime) {
                        it.newsId
                        it.noticeType
                        it.screenStatus
                        it.showExpire
                        return
                    }
                } else {
                    val lastPushTime = try {
                        MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }

                    if (currentTime - lastPushTime < intervalTime) {
                        it.newsId
                        it.noticeType
                        it.screenStatus
                        it.showExpire
                        return
                    }
                }
            }

            // noticeType 3, 9 and 10 skip the same-day rule and use the effective-days and expiry
            // checks in the else branch. Every other type must date from today.
            if (it.noticeType != "3" && it.noticeType != "9" && it.noticeType != "10") {
                DateHelper.formatDate(it.timestamp)
                // currentDate uses formatDate, but the item's day uses formatDateLocal. An item
                // from another day is logged with code typeThirteen and deleted.
                if (currentDate == DateHelper.formatDateLocal(it.timestamp)) {
                    // Foreground and orientation failures end the whole batch, and the item stays
                    // cached.
                    if (ActivityLifecycleTracker.sessionActive) {
                        UpEventUtils.logBehaviorParamsEvent(
                            "Sum_FcmPush_ShowFail",
                            "Type",
                            groupName,
                            "PushID",
                            it.pushId,
                            "Code",
                            FcmNotifyManager.typeFive.toString()
                        )
                        return
                    }

                    if (!NewsApplication.isPortrait) {
                        UpEventUtils.logBehaviorParamsEvent(
                            "Sum_FcmPush_ShowFail",
                            "Type",
                            groupName,
                            "PushID",
                            it.pushId,
                            "Code",
                            FcmNotifyManager.typeSix.toString()
                        )
                        return
                    }
                    // Only types 5, 6, 7, 30 and 31 are handled here. A same-day item of any other
                    // type, or one whose config does not parse, is left in the cache untouched.
                    // The suspend calls run one after another inside the loop.
                    when (it.noticeType) {
                        "5" -> {
                            it.pushId
                            it.getPushConfigFromJson()?.let { pushConfig ->
                                if (isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                    morningPaperPush(it)
                                } else {
                                    it.pushId
                                    // An item outside its window is deleted by push id, so it is
                                    // not retried later the same day.
                                    FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                                }
                            }
                        }
                        "6" -> {
                            it.pushId
                            it.getPushConfigFromJson()?.let { pushConfig ->
                                if (isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                    eveningNewsPush(it)
                                } else {
                                    it.pushId
                                    FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                                }
                            }
                        }
                        "7" -> {
                            it.pushId
                            it.getPushConfigFromJson()?.let { pushConfig ->
                                if (isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                    historyTodayPush(it)
                                } else {
                                    it.pushId
                                    FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                                }
                            }
                        }
                        "31" -> {
                            it.pushId
                            it.getPushConfigFromJson()?.let { pushConfig ->
                                val weatherPush = PushPresentWeather.instance
                                // The future-weather type is checked against PushPresentWeather's
                                // own isInTimeRange, not the one in this class.
                                if (weatherPush.isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                    weatherPush.futureWeatherPush(it)
                                } else {
                                    it.pushId
                                    FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                                }
                            }
                        }
                        "30" -> {
                            it.pushId
                            it.getPushConfigFromJson()?.let { pushConfig ->
                                if (isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                    PushPresentWeather.instance.startTodayWeatherFcmPush(it)
                                } else {
                                    it.pushId
                                    FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                                }
                            }
                        }
                    }
                } else {
                    it.pushId
                    UpEventUtils.logBehaviorParamsEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        groupName,
                        "PushID",
                        it.pushId,
                        "Code",
                        FcmNotifyManager.typeThirteen.toString()
                    )
                    FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                }
            } else {
                // The date is checked only when the effective-days setting is 1. For example, with
                // 1 an item from yesterday is deleted and the loop goes on; with 2 it falls
                // through to the expiry check.
                val dataEffectiveDays = NewsApplication.getPushDataEffectiveDays()
                val timeStr = DateHelper.formatDateLocal(it.timestamp)
                if (dataEffectiveDays == 1 && (currentDate != timeStr)) {
                    it.pushId
                    UpEventUtils.logBehaviorParamsEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        groupName,
                        "PushID",
                        it.pushId,
                        "Code",
                        FcmNotifyManager.typeThirteen.toString()
                    )
                    FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                    return@forEach
                }

                // Unlike the date and time-window failures, a foreground or orientation failure
                // ends the batch without deleting the item.
                if (ActivityLifecycleTracker.sessionActive) {
                    UpEventUtils.logBehaviorParamsEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        groupName,
                        "PushID",
                        it.pushId,
                        "Code",
                        FcmNotifyManager.typeFive.toString()
                    )
                    return
                }

                if (!NewsApplication.isPortrait) {
                    UpEventUtils.logBehaviorParamsEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        groupName,
                        "PushID",
                        it.pushId,
                        "Code",
                        FcmNotifyManager.typeSix.toString()
                    )
                    return
                }
                // 时间失效
                if (System.currentTimeMillis() - it.timestamp > NewsApplication.getPushExpireTime()) {
                    UpEventUtils.logBehaviorParamsEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        groupName,
                        "PushID",
                        it.pushId,
                        "Code",
                        FcmNotifyManager.typeTwelve.toString()
                    )
                    return
                }
                // An item whose config cannot be parsed is passed over silently and kept. One
                // outside its window is deleted, and the loop continues with the next item.
                it.getPushConfigFromJson()?.let { pushConfig ->
                    if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                        it.pushId
                        FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                        return@forEach
                    }
                    it.pushId
                    // For example, if items A, B and C all pass, A is shown with isPushing set to
                    // true, and B and C are offered to pendingPushQueue in that order.
                    if (isPushing) {
                        pendingPushQueue.offer(it)
                    } else {
                        isPushing = true
                        showPush(it, window)
                    }
                }
            }
        }
    }

    /**
     * Shows one ordinary news push, or passes it on when a gate fails. The interval check can
     * return early. Next the cached news-id lists are read, the push-type label and config are
     * resolved, and the screen-lock gate runs. If the push passes, it goes to BitmapLoadCallback.
     * On the config-missing and lock-blocked paths the next queued item is shown recursively, or
     * the batch result is reported once the queue is empty.
     */
    fun showPush(news: FcmPush, window: Int) {
        val lastPushTime = try {
            // window chooses the last-show key: 3 reads the bright key, 4 reads the unlock key,
            // and any other value reads the general FCM key.
            when (window) {
                3 -> {
                    MMKV.defaultMMKV().decodeLong("key_bright_push_last_show_time")
                }
                4 -> {
                    MMKV.defaultMMKV().decodeLong("key_unlock_push_last_show_time")
                }
                else -> {
                    MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                }
            }
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // With showExpire 10 and a last show 5 minutes ago, 300,000 < 600,000 is true. In that
        // case the method clears isPushing and returns without polling pendingPushQueue, so queued
        // items stay there until another call drains the queue.
        val shouldInterrupt = System.currentTimeMillis() - lastPushTime < news.showExpire * 60 * 1000
        if (shouldInterrupt) {
            news.screenStatus
            news.showExpire
            isPushing = false
            return
        }

        // Read before any gate and handed to BitmapLoadCallback unchanged.
        val fcmPushExpectNewsCount = MmkvStore.getInt("key_fcm_push_count")
        val cacheNewsIds = ArrayList<Any?>()
        var tempValue = ""
        try {
            // The ids are stored under numbered keys key_fcm_push_news_id_list0 up to index-1,
            // each a JSON array of Longs. For example, with index 2, where slot 0 holds [11,12]
            // and slot 1 is empty, cacheNewsIds becomes a single list [11, 12].
            val fcmPushNewsIdListArrayIndex = MmkvStore.getInt("key_fcm_push_news_id_list_array_index")
            for (i in 0 until fcmPushNewsIdListArrayIndex) {
                tempValue = MmkvStore.getString("key_fcm_push_news_id_list$i")
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = JsonConverter.getGson()
                    val typeToken = object : TypeToken<List<Long>>() {}.type
                    cacheNewsIds.add(gson.fromJson<Any>(tempValue, typeToken))
                }
            }
        } catch (e: Throwable) {
            try {
                val crashReporter = FirebaseCrashlytics.getInstance()
                // If UserCenter.user is not yet loaded, it is rebuilt from the stored
                // key_auth_model JSON and assigned back to UserCenter.user as a side effect. Bad
                // JSON leaves it null.
                val user = if (UserCenter.user != null) {
                    UserCenter.user.toString()
                    UserCenter.user
                } else {
                    val authJson = try {
                        MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                    } catch (ex: Exception) {
                        ex.toString()
                        ""
                    }
                    val model = try {
                        JsonConverter.getGson().fromJson(authJson, AuthModel::class.java)
                    } catch (ex: Exception) {
                        ex.toString()
                        null
                    }
                    UserCenter.user = model?.user
                    UserCenter.user.toString()
                    UserCenter.user
                }
                crashReporter.setCustomKey("User", user?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key key_fcm_push_news_id_list, tempValue $tempValue, class ${String::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                val fcmPushNewsIdListArrayIndex = MmkvStore.getInt("key_fcm_push_news_id_list_array_index")
                for (i in 0 until fcmPushNewsIdListArrayIndex) {
                    mmkv.removeValueForKey("key_fcm_push_news_id_list$i")
                }
                mmkv.removeValueForKey("key_fcm_push_news_id_list_array_index")
            } catch (ex: Exception) {
                ex.toString()
            }
        }
        // A snapshot of the parsed lists. It goes to the callback and is not affected by any later
        // clearing of MMKV.
        val cid = cacheNewsIds.toList()
        // noticeType 9 and 10 have fixed labels. Every other type is labelled from its numeric
        // group through groupName.
        val pushTypeName = when (news.noticeType) {
            "9" -> "News_EditNews"
            "10" -> "News_Media"
            else -> groupName(news.group.toInt())
        }
        val pushConfig = news.getPushConfigFromJson()
        // Without a config the push cannot be shown. The method clears the busy flag, then either
        // reports the batch (empty queue) or moves straight on to the next queued item.
        if (pushConfig == null) {
            isPushing = false
            UpEventUtils.logBehaviorParamsEvent("Sum_FcmPush_ShowFail", "Type", pushTypeName, "PushID", news.pushId, "Code", FcmNotifyManager.typeTen.toString())
            if (pendingPushQueue.isEmpty()) {
                // The batch is reported with the stored count and the newly parsed id lists. A
                // stored count of 0 makes startPushJob do nothing.
                val pushCount = MmkvStore.getInt("key_fcm_push_count")
                val fcmPushNewsIds = ArrayList<Any?>()
                var tempValue1 = ""
                try {
                    val fcmPushNewsIdListArrayIndex = MmkvStore.getInt("key_fcm_push_news_id_list_array_index")
                    for (i in 0 until fcmPushNewsIdListArrayIndex) {
                        tempValue1 = MmkvStore.getString("key_fcm_push_news_id_list$i")
                        if (TextUtils.isEmpty(tempValue1)) {
                            continue
                        } else {
                            val gson = JsonConverter.getGson()
                            val typeToken = object : TypeToken<List<Long>>() {}.type
                            fcmPushNewsIds.add(gson.fromJson<Any>(tempValue1, typeToken))
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        val crashReporter = FirebaseCrashlytics.getInstance()
                        val user = if (UserCenter.user != null) {
                            UserCenter.user.toString()
                            UserCenter.user
                        } else {
                            val authJson = try {
                                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                            } catch (ex: Exception) {
                                ex.toString()
                                ""
                            }
                            val model = try {
                                JsonConverter.getGson().fromJson(authJson, AuthModel::class.java)
                            } catch (ex: Exception) {
                                ex.toString()
                                null
                            }
                            UserCenter.user = model?.user
                            UserCenter.user.toString()
                            UserCenter.user
                        }
                        crashReporter.setCustomKey("User", user?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key key_fcm_push_news_id_list, tempValue $tempValue1, class ${String::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val fcmPushNewsIdListArrayIndex = MmkvStore.getInt("key_fcm_push_news_id_list_array_index")
                        for (i in 0 until fcmPushNewsIdListArrayIndex) {
                            mmkv.removeValueForKey("key_fcm_push_news_id_list$i")
                        }
                        mmkv.removeValueForKey("key_fcm_push_news_id_list_array_index")
                    } catch (ex: Exception) {
                        ex.toString()
                    }
                }
                startPushJob(pushCount, fcmPushNewsIds)
            } else {
                val p = pendingPushQueue.poll()
                // The recursive call uses the polled item's own screenStatus as its window, not
                // the window this call received. Its depth is limited by the queue, which holds at
                // most 100 items.
                p?.let { showPush(it, p.screenStatus) }
            }
            return
        }
        // Decides whether the screen state blocks the push. For screenStatus 0, 3 and 4 it never
        // does. Status 1 is blocked unless the keyguard is locked, and status 2 is blocked while
        // it is locked. Any other status, for example 5, makes both remaining clauses true and is
        // always blocked.
        if (pushConfig.screenStatus != 0 && pushConfig.screenStatus != 3 && pushConfig.screenStatus != 4
            && (pushConfig.screenStatus != 1
                    || !(NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
            && (pushConfig.screenStatus != 2
                    || (NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
        ) {
            // A push blocked by screen state is logged with code UNLOCK_TYPE and not shown.
            UpEventUtils.logBehaviorParamsEvent("Sum_FcmPush_ShowFail", "Type", pushTypeName, "PushID", news.pushId, "Code", FcmNotifyManager.UNLOCK_TYPE.toString())
            pushConfig.screenStatus
            val keyguardManager = NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            pendingPushQueue.size
            // Cleared before the queue is drained, so the recursive showPush call below sees no
            // show in progress.
            isPushing = false
            if (pendingPushQueue.isEmpty()) {
                val pushCount = MmkvStore.getInt("key_fcm_push_count")
                val fcmPushNewsIds = ArrayList<Any?>()
                var tempValue1 = ""
                try {
                    val fcmPushNewsIdListArrayIndex = MmkvStore.getInt("key_fcm_push_news_id_list_array_index")
                    for (i in 0 until fcmPushNewsIdListArrayIndex) {
                        tempValue1 = MmkvStore.getString("key_fcm_push_news_id_list$i")
                        if (!TextUtils.isEmpty(tempValue1)) {
                            val gson = JsonConverter.getGson()
                            val typeToken = object : TypeToken<List<Long>>() {}.type
                            fcmPushNewsIds.add(gson.fromJson<Any>(tempValue1, typeToken))
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        val crashReporter = FirebaseCrashlytics.getInstance()
                        val user = if (UserCenter.user != null) {
                            UserCenter.user.toString()
                            UserCenter.user
                        } else {
                            val authJson = try {
                                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                            } catch (ex: Exception) {
                                ex.toString()
                                ""
                            }
                            val model = try {
                                JsonConverter.getGson().fromJson(authJson, AuthModel::class.java)
                            } catch (ex: Exception) {
                                ex.toString()
                                null
                            }
                            UserCenter.user = model?.user
                            UserCenter.user.toString()
                            UserCenter.user
                        }
                        crashReporter.setCustomKey("User", user?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key key_fcm_push_news_id_list, tempValue $tempValue1, class ${String::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val fcmPushNewsIdListArrayIndex = MmkvStore.getInt("key_fcm_push_news_id_list_array_index")
                        for (i in 0 until fcmPushNewsIdListArrayIndex) {
                            mmkv.removeValueForKey("key_fcm_push_news_id_list$i")
                        }
                        mmkv.removeValueForKey("key_fcm_push_news_id_list_array_index")
                    } catch (ex: Exception) {
                        ex.toString()
                    }
                }
                // The report runs only when no queued item remains to try.
                startPushJob(pushCount, fcmPushNewsIds)
            } else {
                val p = pendingPushQueue.poll()
                p?.let { showPush(it, p.screenStatus) }
            }
        } else {
            // On success isPushing stays true. BitmapLoadCallback receives this instance together
            // with the window, the expected count and the id snapshot, and carries on once the
            // image has loaded at width 344.
            NotificationHelper.loadAvatarBitmap(news.imgUrl, 344f, BitmapLoadCallback(news, pushTypeName, window, fcmPushExpectNewsCount, cid, this@PushNotifyTask))
        }
    }

    /**
     * Shows the morning digest. It takes the payload's news list when one is present (news() also
     * stores it in MMKV) and otherwise the repository's morning list. The screen-lock gate comes
     * next, and then showHotNewsNotification draws the digest. A nonzero code is logged as
     * ShowFail. Code 0 leads to the show events, last-show timestamps when useAc is 0, removal of
     * the cached record by noticeType and a type-1 report.
     */
    suspend fun morningPaperPush(fcmPush: FcmPush) {
        val pushType = "MorningPaper"

        val news = if (!fcmPush.getNewsListFromJson().isNullOrEmpty()) {
            fcmPush.newsList
            news(fcmPush)
        } else {
            newsRepository.getMorningNewsForFcm(fcmPush.pushId, fcmPush.noticeType)
        }

        // With no news to show the method returns without any ShowFail event, so the cached record
        // stays.
        if (news.isNullOrEmpty()) {
            return
        }
        news.size

        val pushConfig = fcmPush.getPushConfigFromJson() ?: return
        // This is the same lock gate as in showPush; for example, screenStatus 1 passes only while
        // the keyguard is locked.
        if (pushConfig.screenStatus != 0 && pushConfig.screenStatus != 3 && pushConfig.screenStatus != 4
            && (pushConfig.screenStatus != 1
                    || !(NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
            && (pushConfig.screenStatus != 2
                    || (NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
        ) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                pushType,
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.UNLOCK_TYPE.toString()
            )
            pushConfig.screenStatus
            val keyguardManager = NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            pushConfig.useAc
            return
        }
        // The stored current weather is passed as it is; showHotNewsNotification leaves out the
        // weather fields when it is null.
        val code = showHotNewsNotification(WeatherRepository.getCurrentWeather(), news, pushConfig, true, fcmPush.pushId)
        if (code != 0) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                pushType,
                "PushID",
                fcmPush.pushId,
                "Code",
                code.toString()
            )
        } else {
            if (fcmPush.getPushConfigFromJson()?.preLoadAds == 1) {
                AdHelper.preloadAds()
            }
            UpEventUtils.logBehaviorParams("Sum_Push_Show", "Function", pushType, "NoticeType", fcmPush.noticeType)
            UpEventUtils.logSubBehaviorEvent("Sum_FCMPush_Show", "PushID", fcmPush.pushId)

            // Shows with useAc 1 write no timestamps, so they never start an interval wait for
            // later pushes. The general key is always written. The unlock key is written for
            // screenStatus 4 and the bright key for 3, and fcmCachePushTask and showPush read
            // these same keys.
            if (pushConfig.useAc == 0) {
                val currentTime = System.currentTimeMillis()
                fcmPush.screenStatus
                DateHelper.formatDateTime(currentTime)
                try {
                    MMKV.defaultMMKV().encode("key_fcm_push_last_show_time", currentTime)
                } catch (e: Exception) {
                    e.toString()
                }

                if (fcmPush.screenStatus == 4) {
                    fcmPush.screenStatus
                    DateHelper.formatDateTime(currentTime)
                    try {
                        MMKV.defaultMMKV().encode("key_unlock_push_last_show_time", currentTime)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                if (fcmPush.screenStatus == 3) {
                    fcmPush.screenStatus
                    DateHelper.formatDateTime(currentTime)
                    try {
                        MMKV.defaultMMKV().encode("key_bright_push_last_show_time", currentTime)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }

            // The cached record is cleared only after a successful show, so a failed draw leaves
            // it for the next replay.
            FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
            startPushJob(1, isEmptyPush = false)
        }
    }

    /**
     * Shows the evening digest. It follows the same path as morningPaperPush, but uses the Topnews
     * label, the evening repository list and isMorningPaper false, which selects the top-news
     * title and the hot-news show keys.
     */
    suspend fun eveningNewsPush(fcmPush: FcmPush) {
        val pushType = "Topnews"
        val news = if (!fcmPush.getNewsListFromJson().isNullOrEmpty()) {
            fcmPush.newsList
            news(fcmPush)
        } else {
            newsRepository.getEveningNewsForFcm(fcmPush.pushId, fcmPush.noticeType)
        }
        if (news.isNullOrEmpty()) {
            return
        }
        news.size

        val pushConfig = fcmPush.getPushConfigFromJson() ?: return
        if (pushConfig.screenStatus != 0 && pushConfig.screenStatus != 3 && pushConfig.screenStatus != 4
            && (pushConfig.screenStatus != 1
                    || !(NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
            && (pushConfig.screenStatus != 2
                    || (NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
        ) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                pushType,
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.UNLOCK_TYPE.toString()
            )
            pushConfig.screenStatus
            val keyguardManager = NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            pushConfig.useAc
            return
        }
        // The weather shown is the value read before fetchCurrentWeather is called, so any refresh
        // it starts does not change this notification.
        val weather = WeatherRepository.getCurrentWeather()
        WeatherRepository.fetchCurrentWeather()
        val code = showHotNewsNotification(weather, news, pushConfig, false, fcmPush.pushId)
        if (code != 0) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                pushType,
                "PushID",
                fcmPush.pushId,
                "Code",
                code.toString()
            )
        } else {
            if (fcmPush.getPushConfigFromJson()?.preLoadAds == 1) {
                AdHelper.preloadAds()
            }
            UpEventUtils.logBehaviorParams("Sum_Push_Show", "Function", pushType, "NoticeType", fcmPush.noticeType)
            UpEventUtils.logSubBehaviorEvent("Sum_FCMPush_Show", "PushID", fcmPush.pushId)

            if (pushConfig.useAc == 0) {
                val currentTime = System.currentTimeMillis()
                fcmPush.screenStatus
                DateHelper.formatDateTime(currentTime)
                try {
                    MMKV.defaultMMKV().encode("key_fcm_push_last_show_time", currentTime)
                } catch (e: Exception) {
                    e.toString()
                }

                if (fcmPush.screenStatus == 4) {
                    fcmPush.screenStatus
                    DateHelper.formatDateTime(currentTime)
                    try {
                        MMKV.defaultMMKV().encode("key_unlock_push_last_show_time", currentTime)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                if (fcmPush.screenStatus == 3) {
                    fcmPush.screenStatus
                    DateHelper.formatDateTime(currentTime)
                    try {
                        MMKV.defaultMMKV().encode("key_bright_push_last_show_time", currentTime)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }

            // Both digest paths clear by noticeType, so a morning success removes cached morning
            // pushes and leaves evening ones alone.
            FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
            startPushJob(1, isEmptyPush = false)
        }
    }

    /**
     * Shows the history-today notification. Permission is checked again because fcmCachePushTask
     * reaches this method without its own permission check. The item comes from the payload when
     * id, title and content are all present; in that case it is also saved to MMKV. Otherwise the
     * repository is asked. The lock gate follows, then three RemoteViews layouts are built and
     * posted as id 10008. The success tail matches the digest paths.
     */
    suspend fun historyTodayPush(fcmPush: FcmPush) {
        val pushType = "HistoryTodayNews"
        // 判断推送权限是否允许
        if (!(NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
        ) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                pushType,
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.typeSeven.toString()
            )
            return
        }

        // All three fields must be non-empty to use the payload. newsId, group and resId are
        // converted with toLong and toInt outside any try block, so non-numeric values throw out
        // of this method.
        val news: News? = if (fcmPush.newsId.isNotEmpty() && fcmPush.title.isNotEmpty() && fcmPush.content.isNotEmpty()) {
            val pushNews = News().apply {
                this.newsId = fcmPush.newsId.toLong()
                this.pushNewsType = fcmPush.newsType
                this.pushId = fcmPush.pushId
                this.noticeType = fcmPush.noticeType
                this.pushGroup = fcmPush.group.toInt()
                this.resId = fcmPush.resId.toInt()
                this.title = fcmPush.title
                this.content = fcmPush.content
                this.imgUrl = fcmPush.imgUrl
                this.thumbnailUrl = fcmPush.imgUrl
                this.jumpPape = fcmPush.jumpPape
                this.dayTime = fcmPush.dayTime
            }
            // If serialization fails, an empty string is stored, while the flags below are still
            // written.
            val jsonString = try {
                Gson().toJson(pushNews)
            } catch (throwable: Throwable) {
                ""
            }
            try {
                MMKV.defaultMMKV().encode("history_today_news_json", jsonString)
            } catch (e: Exception) {
                e.toString()
            }

            try {
                MMKV.defaultMMKV().encode("history_today_news_from_fcm", true)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                // This write comes last, after the JSON and the FCM flag, when the item came from
                // the payload.
                MMKV.defaultMMKV().encode("key_push_history_today_news_local_id", 0L)
            } catch (e: Exception) {
                e.toString()
            }
            pushNews
        } else {
            // A null result from the repository makes the method return silently on the next line.
            newsRepository.getHistoryTodayNewsForFcm(fcmPush.pushId, fcmPush.noticeType)
        }
        news ?: return
        val pushConfig = fcmPush.getPushConfigFromJson() ?: return
        if (pushConfig.screenStatus != 0 && pushConfig.screenStatus != 3 && pushConfig.screenStatus != 4
            && (pushConfig.screenStatus != 1
                    || !(NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
            && (pushConfig.screenStatus != 2
                    || (NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
        ) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                pushType,
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.UNLOCK_TYPE.toString()
            )
            return
        }

        val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        val context: Context = NewsApplication.INSTANCE
        val notification: Notification? = try {
            // The image is loaded at 90 by 62. If that fails, a second attempt uses the URL picked
            // the same way as PushImageResolver does. For a non-custom item that is the same
            // imgUrl again.
            var bitmap = ImageUtils.loadBitmapFromUrl(context, news.imgUrl, 90, 62)
            if (bitmap == null) {
                val imgUrl = if (news.isCustomNewsForPush) {
                    news.customInfoFromJson?.imgUrl ?: news.imgUrl
                } else {
                    news.imgUrl
                }
                bitmap = ImageUtils.loadBitmapFromUrl(context, imgUrl, 90, 62)
            }
            val sdkInt = Build.VERSION.SDK_INT
            // Collapsed layout: the full layout on Android Q and later unless
            // DeviceUtils.isXiaomiOrRedmi() is true; otherwise the _64 variant. Content text is
            // set only on the full layout.
            val layoutId = if (sdkInt >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomiOrRedmi()) {
                R.layout.layout_history_today_new_notification
            } else {
                R.layout.layout_history_today_new_notification_64
            }
            val pushView = RemoteViews(NewsApplication.INSTANCE.packageName, layoutId)
            pushView.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_TodayInHistory))
            pushView.setTextViewText(R.id.tv_time, DateHelper.formatMonthDay(context, news.dayTime))
            if (bitmap != null) {
                pushView.setImageViewBitmap(R.id.iv_icon, bitmap)
            }
            if (news.isVideoNews) {
                pushView.setViewVisibility(R.id.iv_type, View.VISIBLE)
                pushView.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
            } else if (news.isVoiceNews) {
                pushView.setViewVisibility(R.id.iv_type, View.VISIBLE)
                pushView.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
            } else {
                pushView.setViewVisibility(R.id.iv_type, View.GONE)
            }
            pushView.setTextViewText(R.id.tv_news_title, news.showTitle)
            if (sdkInt >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomiOrRedmi()) {
                pushView.setTextViewText(R.id.tv_news_content, news.content)
            }

            // The expanded view always uses the full layout and always shows the content text,
            // whatever the device.
            val pushView1 = RemoteViews(
                NewsApplication.INSTANCE.packageName,
                R.layout.layout_history_today_new_notification
            )
            pushView1.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_TodayInHistory))
            pushView1.setTextViewText(R.id.tv_time, DateHelper.formatMonthDay(context, news.dayTime))
            if (bitmap != null) {
                pushView1.setImageViewBitmap(R.id.iv_icon, bitmap)
            }
            if (news.isVideoNews) {
                pushView1.setViewVisibility(R.id.iv_type, View.VISIBLE)
                pushView1.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
            } else if (news.isVoiceNews) {
                pushView1.setViewVisibility(R.id.iv_type, View.VISIBLE)
                pushView1.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
            } else {
                pushView1.setViewVisibility(R.id.iv_type, View.GONE)
            }
            pushView1.setTextViewText(R.id.tv_news_title, news.showTitle)
            pushView1.setTextViewText(R.id.tv_news_content, news.content)

            var pushView2: RemoteViews? = null
            // On Android S and later a compact _48 layout is built. A failure while filling it is
            // caught, and the partly filled view is still used for the collapsed and heads-up
            // content.
            if (sdkInt >= Build.VERSION_CODES.S) {
                pushView2 = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    R.layout.layout_history_today_new_notification_48
                )
                try {
                    pushView2.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_TodayInHistory))
                    pushView2.setTextViewText(R.id.tv_time, DateHelper.formatMonthDay(context, news.dayTime))
                    if (bitmap != null) {
                        pushView2.setImageViewBitmap(R.id.iv_icon, bitmap)
                    }
                    if (news.isVideoNews) {
                        pushView2.setViewVisibility(R.id.iv_type, View.VISIBLE)
                        pushView2.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
                    } else if (news.isVoiceNews) {
                        pushView2.setViewVisibility(R.id.iv_type, View.VISIBLE)
                        pushView2.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
                    } else {
                        pushView2.setViewVisibility(R.id.iv_type, View.GONE)
                    }
                    pushView2.setTextViewText(R.id.tv_news_title, news.showTitle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // In night mode the title colours of pushView and pushView1 are set from the theme.
            // pushView2 keeps its layout colours.
            if (ThemeUtils.isNightMode()) {
                val theme = ThemeUtils.getThemeColors(context)
                pushView.setTextColor(R.id.tv_push_title, theme.textColor)
                pushView.setTextColor(R.id.tv_news_title, theme.textColor)
                val theme1 = ThemeUtils.getThemeColors(context)
                pushView1.setTextColor(R.id.tv_push_title, theme1.textColor)
                pushView1.setTextColor(R.id.tv_news_title, theme1.textColor)
                pushView1.setTextColor(R.id.tv_news_content, theme1.textColor)
            }

            // The channel comes from the push config. Notifications are silent during the DND
            // window. The group key includes the current millisecond, so each notification gets
            // its own group.
            val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, NotificationChannels.getChannelId(pushConfig)).apply {
                setSmallIcon(R.drawable.ic_notice)
                setColor(context.getColor(R.color.c5))
                if (NotificationChannels.isInDndTime()) {
                    setSilent(true)
                }
                setAutoCancel(true)
                setGroup("push_" + System.currentTimeMillis())
                setContentTitle(news.showTitle)
                setContentText(news.showTitle)
            }
            // On Android S and later the compact view is used for both collapsed and heads-up, and
            // the full view for expanded. Earlier versions use the version-chosen pushView.
            builder.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pushView2 != null) {
                    setCustomHeadsUpContentView(pushView2)
                    setCustomContentView(pushView2)
                    setCustomBigContentView(pushView1)
                } else {
                    setCustomHeadsUpContentView(pushView)
                    setCustomContentView(pushView)
                    setCustomBigContentView(pushView1)
                }
            }
            builder.setContentIntent(PendingIntentFactory.historyTodayPendingIntent(context, news))
            builder.build().apply {
                try {
                    MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } catch (throwable: Throwable) {
            throwable.toString()
            null
        }

        // The code is 0 once a notification has been built, even if posting or the MMKV writes
        // below throw, since that catch does not change the code.
        val code = if (notification == null) {
            FcmNotifyManager.typeEleven
        } else {
            try {
                FcmNotifyManager.cancelExcessNotices()
                // The fixed id 10008 makes a new history-today notification replace the previous
                // one.
                notificationManager.notify(10008, notification)
                MmkvStore.putLong("key_last_push_history_today_time", System.currentTimeMillis())
                MmkvStore.putString("key_last_push_history_today_date", DateHelper.formatDate(System.currentTimeMillis()))
                MmkvStore.putObject("key_daily_paper_config", pushConfig)
                // 唤醒屏幕
                if (DeviceUtils.isKeyguardLocked(NewsApplication.INSTANCE) && pushConfig.lightScreen == 1) {
                    DeviceUtils.wakeScreen(NewsApplication.INSTANCE)
                }
            } catch (throwable: Throwable) {
                throwable.toString()
            }
            0
        }

        if (code != 0) {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail",
                "Type",
                pushType,
                "PushID",
                fcmPush.pushId,
                "Code",
                code.toString()
            )
        } else {
            if (fcmPush.getPushConfigFromJson()?.preLoadAds == 1) {
                AdHelper.preloadAds()
            }
            UpEventUtils.logBehaviorParams("Sum_Push_Show", "Function", pushType, "NoticeType", fcmPush.noticeType)
            UpEventUtils.logSubBehaviorEvent("Sum_FCMPush_Show", "PushID", fcmPush.pushId)

            if (pushConfig.useAc == 0) {
                val currentTime = System.currentTimeMillis()
                fcmPush.screenStatus
                DateHelper.formatDateTime(currentTime)
                try {
                    MMKV.defaultMMKV().encode("key_fcm_push_last_show_time", currentTime)
                } catch (e: Exception) {
                    e.toString()
                }

                if (fcmPush.screenStatus == 4) {
                    fcmPush.screenStatus
                    DateHelper.formatDateTime(currentTime)
                    try {
                        MMKV.defaultMMKV().encode("key_unlock_push_last_show_time", currentTime)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                if (fcmPush.screenStatus == 3) {
                    fcmPush.screenStatus
                    DateHelper.formatDateTime(currentTime)
                    try {
                        MMKV.defaultMMKV().encode("key_bright_push_last_show_time", currentTime)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }

            FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
            startPushJob(1, isEmptyPush = false)
        }
    }

    /**
     * Checks whether now falls in a daily window of seconds since midnight. The range is
     * half-open. For example, with start 25200 and end 36000, 35999 seconds is inside and 36000 is
     * not. If start is not below end the range is empty and the result is always false, so a
     * window that crosses midnight never matches.
     */
    fun isInTimeRange(start: Long, end: Long): Boolean {
        val seconds = DateHelper.secondsSinceMidnight()
        return seconds in start until end
    }

    /**
     * Turns the payload's news_list into News items carrying the push's id, notice type and jump
     * page. As a side effect it writes the raw JSON, the id array and a from-FCM flag to MMKV on
     * every call. A non-numeric newsId throws from toLong.
     */
    fun news(push: FcmPush): List<News> {
        val pushNewsIdsOfNovaNew = ArrayList<News>()
        val pushNewsIdsOfNovaNewIds = ArrayList<Long>()
        push.getNewsListFromJson()?.forEach {
            val pushNews = News().apply {
                this.newsId = it.newsId.toLong()
                this.pushNewsType = it.newsType
                this.pushId = push.pushId
                this.noticeType = push.noticeType
                this.pushGroup = it.group
                this.resId = it.resId
                this.title = it.title
                this.imgUrl = it.imgUrl
                this.thumbnailUrl = it.imgUrl
                this.jumpPape = push.jumpPape
            }
            pushNewsIdsOfNovaNew.add(pushNews)
            pushNewsIdsOfNovaNewIds.add(it.newsId.toLong())
        }
        // Stores the raw JSON text, not the converted items, so a reader can parse it again on its
        // own.
        MmkvStore.putString("morning_night_news_json", push.newsList)
        MmkvStore.putArray("morning_night_news", pushNewsIdsOfNovaNewIds)
        MmkvStore.putBoolean("morning_night_news_from_fcm", true)
        return pushNewsIdsOfNovaNew
    }

    /**
     * Maps push data keys to an FcmPush, using defaults for absent keys: empty strings, or "0" for
     * numeric fields. The arguments are positional, so their order must match the FcmPush
     * constructor exactly.
     */
    fun buildFcmPush(data: Map<String, String>): FcmPush {
        val noticeType = data["notice_type"] ?: ""
        val imgUrl = data["imgUrl"] ?: ""
        val title = data["title"] ?: ""
        val content = data["content"] ?: ""
        val objType = data["obj_type"] ?: ""
        val group = data["push_group"] ?: "0"
        val commentCount = data["comment_count"] ?: "0"
        val commentNames = data["commentator_list"] ?: ""
        val hotComment = data["hot_comment"] ?: ""
        val newsType = data["news_type"] ?: "0"
        val pushConf = data["push_conf"] ?: ""
        val pushId = data["push_id"] ?: ""
        // An empty res_id is treated the same as an absent one and becomes "0".
        val resId = if (data["res_id"].isNullOrEmpty()) {
            "0"
        } else {
            data["res_id"] ?: "0"
        }
        val deeplink = data["jump_param1"] ?: ""
        val jumpPape = data["jump_page"] ?: ""
        val serverPushTime = data["server_push_timestamp"]
        // A day_time that is absent or cannot be parsed becomes 0 without an error.
        val dayTime = try {
            data["day_time"]?.toLong() ?: 0L
        } catch (e: Throwable) {
            0L
        }
        val newsList = data["news_list"] ?: ""
        // Without a server timestamp the receive time is used. A non-empty, non-numeric value
        // throws from toLong, and so do non-numeric comment_count and news_type in the constructor
        // call.
        val currentTime = if (serverPushTime.isNullOrEmpty()) {
            System.currentTimeMillis()
        } else {
            serverPushTime.toLong()
        }
        return FcmPush(
            noticeType,
            jumpPape,
            deeplink,
            title,
            content,
            imgUrl,
            commentCount.toInt(),
            newsType.toInt(),
            objType,
            group,
            pushId,
            pushConf,
            commentNames,
            hotComment,
            resId,
            currentTime,
            dayTime,
            newsList
        )
    }

    /**
     * Loads the cover at 344 by 180 and hands the result to RetainNewsNotificationCallback, which
     * does its work when the image arrives.
     */
    fun loadCoverImage(news: News) {
        NotificationHelper.loadNewsImage(
            news,
            344f, 180f,
            RetainNewsNotificationCallback(news)
        )
    }

    /**
     * Builds and posts the digest of up to three items as id 10007. It returns 0 once posted, or
     * typeEleven if the list is empty or the build throws. Images, text, weather and a click
     * intent per item fill a version-chosen collapsed view, a full expanded view and, on Android S
     * and later, a compact view. It blocks while loading bitmaps, so it must run off the main
     * thread.
     */
    fun showHotNewsNotification(weather: WeatherInfo?, news: List<News>?, pushConfig: PushConfig, isMorningPaper: Boolean, pushId: String): Int {
        Thread.currentThread().name

        val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        // The previous digest is cancelled before the new one is built, so it is gone even when
        // this call returns typeEleven.
        notificationManager.cancel(10007)
        val context: Context = NewsApplication.INSTANCE
        var notification: Notification?

        try {
            if (news.isNullOrEmpty()) {
                notification = null
            } else {
                // news is non-empty here, so news0 is always set. news1 and news2 are null for
                // lists of one or two items.
                val news0 = if (news.isNotEmpty()) {
                    news[0]
                } else {
                    null
                }
                val news1 = if (news.size > 1) {
                    news[1]
                } else {
                    null
                }
                val news2 = if (news.size > 2) {
                    news[2]
                } else {
                    null
                }

                var imageBitmap1: Bitmap? = null
                if (news0 != null) {
                    // An item with a cover loads its thumbnail at 96 by 56 dp in pixels and falls
                    // back to the hot-push icon. An item without a cover loads the ic_hot_push
                    // drawable through Glide.
                    if (news0.hasCover()) {
                        val bitmap =
                            ImageUtils.loadBitmapFromUrl(
                                context,
                                news0.thumbnailUrl,
                                ViewUtils.dpToPx(96f).toInt(),
                                ViewUtils.dpToPx(56f).toInt()
                            )
                        imageBitmap1 = bitmap ?: ImageUtils.loadHotPushIcon(context)
                    } else {
                        try {
                            // Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the drawable is decoded
                            // at its own size. get() blocks, and a failure only leaves this image
                            // null.
                            imageBitmap1 = com.bumptech.glide.Glide.with(context).asBitmap()
                                .load(R.drawable.ic_hot_push).submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                }

                var imageBitmap2: Bitmap? = null
                if (news1 != null) {
                    if (news1.hasCover()) {
                        val bitmap =
                            ImageUtils.loadBitmapFromUrl(
                                context,
                                news1.thumbnailUrl,
                                ViewUtils.dpToPx(96f).toInt(),
                                ViewUtils.dpToPx(56f).toInt()
                            )
                        imageBitmap2 = bitmap ?: ImageUtils.loadHotPushIcon(context)
                    } else {
                        try {
                            imageBitmap2 = com.bumptech.glide.Glide.with(context).asBitmap()
                                .load(R.drawable.ic_hot_push).submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                }

                var imageBitmap3: Bitmap? = null
                if (news2 != null) {
                    if (news2.hasCover()) {
                        val bitmap =
                            ImageUtils.loadBitmapFromUrl(
                                context,
                                news2.thumbnailUrl,
                                ViewUtils.dpToPx(96f).toInt(),
                                ViewUtils.dpToPx(56f).toInt()
                            )
                        imageBitmap3 = bitmap ?: ImageUtils.loadHotPushIcon(context)
                    } else {
                        try {
                            imageBitmap3 = com.bumptech.glide.Glide.with(context).asBitmap()
                                .load(R.drawable.ic_hot_push).submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                }

                val sdkInt = Build.VERSION.SDK_INT
                // Collapsed layout: the full layout on Android Q and later unless the DeviceUtils
                // device check is true; otherwise the _64 variant, which shows only the first
                // item.
                val layoutId = if (sdkInt >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomiOrRedmi()) {
                    R.layout.layout_hot_new_notification
                } else {
                    R.layout.layout_hot_new_notification_64
                }
                val pushView = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    layoutId
                )
                pushView.setTextViewText(
                    R.id.title,
                    if (isMorningPaper) context.getString(R.string.App_Morning_Paper) else context.getString(R.string.App_Top_News)
                )
                if (sdkInt >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomiOrRedmi()) {
                    if (news0 != null) {
                        if (imageBitmap1 != null) {
                            pushView.setImageViewBitmap(R.id.iv_icon_1, imageBitmap1)
                        }

                        // On Android S and later the iv_icon view is hidden in the full layout.
                        if (sdkInt >= Build.VERSION_CODES.S) {
                            pushView.setViewVisibility(R.id.iv_icon, View.GONE)
                        }
                        if (weather != null) {
                            pushView.setTextViewText(R.id.tv_weather_temp, weather.main?.tempWithUnit)
                            pushView.setImageViewResource(R.id.iv_weather, weather.resId)
                        }

                        pushView.setTextViewText(R.id.tv_city, CityLocator.getCityName())
                        pushView.setTextViewText(R.id.tv_title, news0.title)
                        NotificationHelper.setVideoOrVoiceIcon(pushView, news0)
                        pushView.setOnClickPendingIntent(
                            R.id.ll_top1,
                            PendingIntentFactory.mainActivityPendingIntent(
                                context,
                                isMorningPaper,
                                pushId,
                                news0
                            )
                        )
                    }
                    // Rows two and three are shown only when the list is long enough. For example,
                    // a list of two shows ll_top2 and hides ll_top3.
                    if (news.size > 1) {
                        pushView.setViewVisibility(R.id.ll_top2, View.VISIBLE)
                        if (news1 != null) {
                            if (imageBitmap2 != null) {
                                pushView.setImageViewBitmap(R.id.iv_icon_2, imageBitmap2)
                            }
                            pushView.setTextViewText(R.id.tv_title2, news1.title)

                            NotificationHelper.setTypeIconForStyle(pushView, news1, 2)

                            pushView.setOnClickPendingIntent(
                                R.id.ll_top2,
                                PendingIntentFactory.mainActivityPendingIntent(
                                    context,
                                    isMorningPaper,
                                    pushId,
                                    news1
                                )
                            )
                        }
                    } else {
                        pushView.setViewVisibility(R.id.ll_top2, View.GONE)
                    }
                    if (news.size > 2) {
                        pushView.setViewVisibility(R.id.ll_top3, View.VISIBLE)
                        if (news2 != null) {
                            if (imageBitmap3 != null) {
                                pushView.setImageViewBitmap(R.id.iv_icon_3, imageBitmap3)
                            }
                            pushView.setTextViewText(R.id.tv_title3, news2.title)

                            NotificationHelper.setTypeIconForStyle(pushView, news2, 3)

                            pushView.setOnClickPendingIntent(
                                R.id.ll_top3,
                                PendingIntentFactory.mainActivityPendingIntent(
                                    context,
                                    isMorningPaper,
                                    pushId,
                                    news2
                                )
                            )
                        }
                    } else {
                        pushView.setViewVisibility(R.id.ll_top3, View.GONE)
                    }
                } else if (news0 != null) {
                    try {
                        if (imageBitmap1 != null) {
                            pushView.setImageViewBitmap(R.id.iv_icon_1, imageBitmap1)
                        }
                        pushView.setTextViewText(R.id.tv_title, news0.title)
                        if (weather != null) {
                            pushView.setTextViewText(R.id.tv_weather_temp, weather.main?.tempWithUnit)
                            pushView.setImageViewResource(R.id.iv_weather, weather.resId)
                        }
                        pushView.setOnClickPendingIntent(
                            R.id.notice_root,
                            PendingIntentFactory.mainActivityPendingIntent(
                                context,
                                isMorningPaper,
                                pushId,
                                news0
                            )
                        )
                        pushView.setTextViewText(R.id.tv_title, news0.title)
                        NotificationHelper.setVideoOrVoiceIcon(pushView, news0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The expanded view always uses the full layout and repeats the per-row logic,
                // whatever the device.
                val pushView1 = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    R.layout.layout_hot_new_notification
                )
                if (news0 != null) {
                    if (imageBitmap1 != null) {
                        pushView1.setImageViewBitmap(R.id.iv_icon_1, imageBitmap1)
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pushView1.setViewVisibility(R.id.iv_icon, View.GONE)
                    }
                    if (weather != null) {
                        pushView1.setTextViewText(R.id.tv_weather_temp, weather.main?.tempWithUnit)
                        pushView1.setImageViewResource(R.id.iv_weather, weather.resId)
                    }

                    pushView1.setTextViewText(R.id.tv_city, CityLocator.getCityName())
                    pushView1.setTextViewText(R.id.tv_title, news0.title)
                    NotificationHelper.setVideoOrVoiceIcon(pushView1, news0)
                    pushView1.setOnClickPendingIntent(
                        R.id.ll_top1,
                        PendingIntentFactory.mainActivityPendingIntent(
                            context,
                            isMorningPaper,
                            pushId,
                            news0
                        )
                    )
                }
                if (news.size > 1) {
                    if (news1 != null) {
                        pushView1.setViewVisibility(R.id.ll_top2, View.VISIBLE)
                        if (imageBitmap2 != null) {
                            pushView1.setImageViewBitmap(R.id.iv_icon_2, imageBitmap2)
                        }
                        pushView1.setTextViewText(R.id.tv_title2, news1.title)
                        NotificationHelper.setTypeIconForStyle(pushView1, news1, 2)
                        pushView1.setOnClickPendingIntent(
                            R.id.ll_top2,
                            PendingIntentFactory.mainActivityPendingIntent(
                                context,
                                isMorningPaper,
                                pushId,
                                news1
                            )
                        )
                    }
                } else {
                    pushView1.setViewVisibility(R.id.ll_top2, View.GONE)
                }
                if (news.size > 2) {
                    if (news2 != null) {
                        pushView1.setViewVisibility(R.id.ll_top3, View.VISIBLE)
                        if (imageBitmap3 != null) {
                            pushView1.setImageViewBitmap(R.id.iv_icon_3, imageBitmap3)
                        }
                        pushView1.setTextViewText(R.id.tv_title3, news2.title)
                        NotificationHelper.setTypeIconForStyle(pushView1, news2, 3)
                        pushView1.setOnClickPendingIntent(
                            R.id.ll_top3,
                            PendingIntentFactory.mainActivityPendingIntent(
                                context,
                                isMorningPaper,
                                pushId,
                                news2
                            )
                        )
                    }
                } else {
                    pushView1.setViewVisibility(R.id.ll_top3, View.GONE)
                }

                var pushView2: RemoteViews? = null
                // The compact Android S view shows only the first item and the weather. Errors
                // inside are caught so that the rest of the build can continue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pushView2 = RemoteViews(
                        NewsApplication.INSTANCE.packageName,
                        R.layout.layout_hot_new_notification_48
                    )
                    if (news0 != null) {
                        try {
                            if (imageBitmap1 != null) {
                                pushView2.setImageViewBitmap(R.id.iv_icon_1, imageBitmap1)
                            }

                            pushView2.setTextViewText(R.id.tv_city, CityLocator.getCityName())
                            pushView2.setTextViewText(R.id.tv_title, news0.title)
                            if (weather != null) {
                                pushView2.setTextViewText(R.id.tv_weather_temp, weather.main?.tempWithUnit)
                                pushView2.setImageViewResource(R.id.iv_weather, weather.resId)
                            }
                            pushView2.setOnClickPendingIntent(
                                R.id.notice_root,
                                PendingIntentFactory.mainActivityPendingIntent(
                                    context,
                                    isMorningPaper,
                                    pushId,
                                    news0
                                )
                            )

                            pushView2.setTextViewText(R.id.tv_title, news0.title)
                            NotificationHelper.setVideoOrVoiceIcon(pushView2, news0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Night mode recolours the weather, city and first title of pushView and
                // pushView1. The second and third titles and pushView2 keep their layout colours.
                if (ThemeUtils.isNightMode()) {
                    val theme = ThemeUtils.getThemeColors(context)
                    pushView.setTextColor(R.id.tv_weather_temp, theme.textColor)
                    pushView.setTextColor(R.id.tv_city, theme.textColor)
                    pushView.setTextColor(R.id.tv_title, theme.textColor)
                    val theme1 = ThemeUtils.getThemeColors(context)
                    pushView1.setTextColor(R.id.tv_weather_temp, theme1.textColor)
                    pushView1.setTextColor(R.id.tv_city, theme1.textColor)
                    pushView1.setTextColor(R.id.tv_title, theme1.textColor)
                }

                val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, NotificationChannels.getChannelId(pushConfig)).apply {
                    setSmallIcon(R.drawable.ic_notice)
                    setColor(context.getColor(R.color.c5))
                    if (NotificationChannels.isInDndTime()) {
                        setSilent(true)
                    }
                    setAutoCancel(true)
                    // The group key includes the current millisecond, so this digest never shares
                    // a group with an earlier notification.
                    setGroup("push_" + System.currentTimeMillis())
                    setContentTitle(news0?.title)
                    setContentText(news0?.title)
                }
                builder.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pushView2 != null) {
                        setCustomHeadsUpContentView(pushView2)
                        setCustomContentView(pushView2)
                        setCustomBigContentView(pushView1)
                    } else {
                        setCustomHeadsUpContentView(pushView)
                        setCustomContentView(pushView)
                        setCustomBigContentView(pushView1)
                    }
                }
                // Tapping anywhere outside a row opens the first item.
                builder.setContentIntent(PendingIntentFactory.mainActivityPendingIntent(
                    context,
                    isMorningPaper,
                    pushId,
                    news0
                ))
                notification = builder.build().apply {
                    try {
                        MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.toString()
            notification = null
        }

        // typeEleven is returned before anything is posted or stored.
        if (notification == null) {
            return FcmNotifyManager.typeEleven
        }
        FcmNotifyManager.cancelExcessNotices()

        notificationManager.notify(10007, notification)
        // A failure in the stored config, show times, ad preload or screen wake is caught and does
        // not change the return value of 0.
        try {
            MmkvStore.putObject("key_daily_paper_config", pushConfig)
            // Morning and top-news shows each have their own time and date keys, chosen by
            // isMorningPaper.
            if (isMorningPaper) {
                MmkvStore.putLong("last_morning_paper_push_show_time", System.currentTimeMillis())
                MmkvStore.putString("last_morning_paper_show_date", DateHelper.formatDate(System.currentTimeMillis()))
            } else {
                MmkvStore.putLong("last_hot_news_push_show_time", System.currentTimeMillis())
                MmkvStore.putString("last_hot_news_push_show_date", DateHelper.formatDate(System.currentTimeMillis()))
            }
            if (pushConfig.preLoadAds == 1) {
                AdHelper.preloadAds()
            }
            // 唤醒屏幕
            if (DeviceUtils.isKeyguardLocked(NewsApplication.INSTANCE) && pushConfig.lightScreen == 1) {
                DeviceUtils.wakeScreen(NewsApplication.INSTANCE)
            }
        } catch (throwable: Throwable) {
            throwable.toString()
        }
        return 0
    }

    /**
     * Maps a numeric push group to the label used in events. Groups 3 and 9 share a label, and any
     * unlisted group, including the 0 default from buildFcmPush, gives News_normal.
     */
    fun groupName(group: Int): String {
        return when (group) {
            1 -> {
                "News_headline"
            }
            2 -> {
                "News_local"
            }
            3, 9 -> {
                "News_coustom"
            }
            4 -> {
                "News_mostdiscussed"
            }
            8 -> {
                "News_Elections"
            }
            else -> {
                "News_normal"
            }
        }
    }

    /** A custom news item shows the picture of its custom info, any other its own image. */
    object PushImageResolver {
        /**
         * For a custom item whose custom info has no imgUrl (or cannot be parsed to one), the
         * result falls back to the item's own imgUrl. A non-custom item always gives its own
         * imgUrl.
         */
        fun resolveImageUrl(news: News): String =
            (if (news.isCustomNewsForPush) news.customInfoFromJson?.imgUrl else null) ?: news.imgUrl
    }
}
