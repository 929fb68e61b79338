/*
 * Receives Firebase Cloud Messaging callbacks, keeps the device's FCM token registered with the
 * app server, and turns incoming data messages into notifications or logged refusals. On the token
 * path, fetchFcmToken and onNewToken check whether notifications are enabled. When they are off
 * and a token was saved earlier, an empty token is sent in its place. updateFcmToken reports the
 * token from a coroutine, records the outcome under the MMKV keys FCM_TOKEN and FCM_TOKEN_FAIL,
 * and then signals TokenStateNotifier. On the message path, onMessageReceived runs receivePush and
 * only afterwards reports arrival. receivePush routes by notice_type to the comment notifier, the
 * daily-content senders, or a filter chain that shows, queues or logs each push with a PushTracker
 * code.
 */
package com.telrenia.android.localnews.service

import android.app.NotificationManager
import android.content.Context
import app.api.ApiServiceHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.ReceiveFcmEvent
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import app.store.ForceUpdateGuard
import kotlinx.coroutines.launch
import app.notice2.NoticeNotifier
import app.notify.ImageFallbackLoader
import app.notify.NotificationHelper
import token.TokenStateNotifier
import tracker.PushTracker
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.NetworkUtils
import app.deeplink.UpEventUtils
import ui.push.PushPresentWeather

/**
 * As a FirebaseMessagingService subclass, it receives onNewToken and onMessageReceived callbacks
 * from the Firebase library.
 */
class FCMService : FirebaseMessagingService() {

    /**
     * Static entry points, so token registration can be started without a service instance.
     */
    companion object {
        /**
         * 获取FCM TOKEN
         */
        fun fetchFcmToken() {
            // The companion has no Context of its own, so the application singleton supplies the
            // system service.
            val notificationManager =
                NewsApplication.INSTANCE
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Enabled notifications lead to a token request. Disabled notifications lead to
            // withdrawing any saved token by reporting an empty one.
            if (notificationManager.areNotificationsEnabled()) {
                // Getting the messaging instance is serialized on the FirebaseMessaging class
                // object.
                val firebaseInstanceIdSync =
                    synchronized(FirebaseMessaging::class.java) {
                        FirebaseMessaging.getInstance(
                            FirebaseApp.getInstance()
                        )
                    }
                firebaseInstanceIdSync.token.addOnCompleteListener {

                }
            } else {
                try {
                    MMKV.defaultMMKV().decodeString("FCM_TOKEN")
                } catch (e: Exception) {
                    e.toString()
                }
                // fcmToken stays empty when the stored value is null, is empty, or cannot be read
                // because MMKV throws, so any read failure counts as no saved token.
                var fcmToken = ""
                try {
                    val result = MMKV.defaultMMKV().decodeString("FCM_TOKEN")
                    if (!result.isNullOrEmpty()) {
                        fcmToken = result
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                // An empty token is reported only if one was saved. Example: FCM_TOKEN holds "abc"
                // and notifications are off, so updateFcmToken("") runs. If that succeeds, "" is
                // stored, so the next call finds nothing saved and sends no request.
                if (fcmToken.isNotEmpty()) {
                    updateFcmToken("")
                }
            }
        }

        /** Sends the current FCM token to the server again, as after a sign-in; no token, nothing sent. */
        fun updateToken() {
            // Unlike fetchFcmToken and onNewToken, this path does not check whether notifications
            // are enabled before reporting.
            FirebaseMessaging.getInstance(FirebaseApp.getInstance()).token.addOnSuccessListener { updateFcmToken(it) }
        }

        /**
         * 更新FCM TOKEN到服务器
         */
        fun updateFcmToken(fcmToken: String) {
            // The work is launched and the method returns at once. Callers learn the outcome only
            // through the MMKV keys and TokenStateNotifier.
            CoroutineScopes.launch {
                // The network state is taken once, before the request, and attached as "1" or "0"
                // to whichever outcome event is logged.
                val networkStatus = if (
                    NetworkUtils.isNetworkAvailable(NewsApplication.INSTANCE)
                ) "1" else "0"
                // The response is read as an envelope. Its error field signals a failed call, and
                // response.data carries a body whose own data and code fields decide the result.
                val response = ApiServiceHolder.call {
                    syncFcmToken(FcmTokenReq(fcmToken))
                }
                val data = response.data?.data
                val code = response.data?.code
                val exception = response.error
                // There are three outcomes: call failed or body missing, server refused (bad
                // code), or accepted. Both failure outcomes set FCM_TOKEN_FAIL and leave the saved
                // FCM_TOKEN untouched.
                if (exception != null || data == null) {
                    exception?.toString()
                    // 更新失败
                    try {
                        MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // When there is an error and data is also null, both this event and the
                    // data=null event below are logged for the same call.
                    exception?.let {
                        UpEventUtils.logBehaviorParamsEvent(
                            "UpdateFcmToken",
                            "Result",
                            "Fail",
                            "Msg",
                            "err:" + exception.message,
                            "NetworkAvailable",
                            networkStatus
                        )
                    }
                    if (data == null) {
                        UpEventUtils.logBehaviorParamsEvent(
                            "UpdateFcmToken",
                            "Result",
                            "Fail",
                            "Msg",
                            "err:data=null",
                            "NetworkAvailable",
                            networkStatus
                        )
                    }
                } else {
                    // A missing code is treated like any nonzero code, so only an explicit 0
                    // counts as acceptance.
                    if (code == null || code != 0) {
                        try {
                            MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        //上报服务器失败
                        UpEventUtils.logBehaviorParamsEvent(
                            "UpdateFcmToken",
                            "Result",
                            "Fail",
                            "Msg",
                            "err:code=$code",
                            "NetworkAvailable",
                            networkStatus
                        )
                    } else {
                        //保存FCM_TOKEN
                        try {
                            // The token is saved only after the server accepts it. After a
                            // withdrawal call this stores "", which turns off later withdrawal
                            // attempts in fetchFcmToken and onNewToken.
                            MMKV.defaultMMKV().encode("FCM_TOKEN", fcmToken)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        try {
                            // Clearing the failure flag here means FCM_TOKEN_FAIL is false only
                            // after an accepted report.
                            MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", false)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        //FCM TOKEN上报服务器成功
                        UpEventUtils.logBehaviorParamsEvent(
                            "UpdateFcmToken",
                            "Result",
                            "Sucess",
                            "Msg",
                            "code=$code",
                            "NetworkAvailable",
                            networkStatus
                        )
                    }
                }
                // Runs after every outcome, success or failure. Because it sits inside the
                // coroutine, listeners are told only after the request has finished.
                TokenStateNotifier.notifyChanged()
            }
        }
    }

    /**
     * The arrival report runs after receivePush returns, whether the push was shown, queued or
     * refused. If receivePush throws, for example on a malformed number, the report is not
     * reached.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        CoroutineScopes.launch {
            message.data.toString()
            receivePush(message)
            ApiServiceHolder.call {
                reportPushArrive()
            }
        }
    }


    /**
     * Mirrors fetchFcmToken, except that an enabled state reports the token handed in by Firebase
     * directly.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.areNotificationsEnabled()) {
            updateFcmToken(token)
        } else {
            try {
                MMKV.defaultMMKV().decodeString("FCM_TOKEN")
            } catch (e: Exception) {
                e.toString()
            }
            var fcmToken = ""
            try {
                val result = MMKV.defaultMMKV().decodeString("FCM_TOKEN")
                if (!result.isNullOrEmpty()) {
                    fcmToken = result
                }
            } catch (e: Exception) {
                e.toString()
            }
            if (fcmToken.isNotEmpty()) {
                updateFcmToken("")
            }
        }
    }

    /**
     * Messages without notice_type do nothing here. Type "4" carries comment activity. Every other
     * type goes through date, validity and display checks before being shown.
     */
    private suspend fun receivePush(remoteMessage: RemoteMessage?) {
        if (remoteMessage == null) return
        remoteMessage.data?.let {
            it.toString()
            remoteMessage.notification
            val noticeType = it["notice_type"]
            if (noticeType != null) {
                // Comment notices are handled apart from the date and config filtering that
                // applies to the other types.
                if (noticeType == "4") {
                    val imgUrl = it["imgUrl"]
                    val title = it["title"]
                    val content = it["content"]
                    val topStr = it["type"]
                    // Both title and content must be non-empty. Otherwise nothing is posted,
                    // logged or shown for this message.
                    if (!title.isNullOrEmpty() && !content.isNullOrEmpty()) {
                        // The type field only picks the analytics label. Example: type "3" logs
                        // From=LikeComment, while an unknown type such as "9" logs nothing but
                        // still posts the event and the notification.
                        val fromStr = when (topStr) {
                            "1" -> {
                                "ReplyComment"
                            }

                            "2" -> {
                                "ReferComment"
                            }

                            "3" -> {
                                "LikeComment"
                            }

                            "4" -> {
                                "CommentPostContent"
                            }

                            "5" -> {
                                "LikePostContent"
                            }

                            else -> {
                                it.toString()
                                ""
                            }
                        }
                        if (fromStr.isNotEmpty()) {
                            UpEventUtils.logSubBehaviorEvent(
                                "Sum_CommentPush_Show",
                                "From", fromStr
                            )
                        }
                        // The raw data map is broadcast on the event bus under the event's class
                        // name, and this happens even when notifications are disabled. If no bus
                        // instance exists, the broadcast is skipped.
                        val event = ReceiveFcmEvent(it)
                        val eventBus = EventBusHolder.instance
                        if (eventBus != null) {
                            eventBus.getChannel(false).post(
                                ReceiveFcmEvent::class.java.name,
                                event
                            )
                        }
                        // A missing imgUrl becomes "", so loadBitmap always receives a non-null
                        // string.
                        val image = if (imgUrl == null) {
                            ""
                        } else {
                            imgUrl
                        }

                        val notificationManager =
                            (NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        if (notificationManager.areNotificationsEnabled()) {
                            // The notification is built only when notifications are enabled.
                            // NoticeNotifier receives the title, content and raw data, wrapped in
                            // an ImageFallbackLoader together with the same image string.
                            NotificationHelper.loadBitmap(
                                image,
                                94f,
                                64f,
                                ImageFallbackLoader(NoticeNotifier(title, content, it), image)
                            )
                        }
                    }
                } else {
                    // All non-comment notice types land here, including types that get no
                    // dedicated handling below.
                    val priority = remoteMessage.priority
                    val pushId = remoteMessage.data["push_id"] ?: ""
                    val serverTimestamp = it["server_push_timestamp"]
                    val json1 = it["jump_param1"] ?: ""
                    val pushGroup = it["push_group"] ?: "0"
                    // A missing or empty server timestamp falls back to the current time, so the
                    // push counts as today's. A non-numeric value makes toLong throw.
                    val time: Long = if (serverTimestamp.isNullOrEmpty()) {
                        System.currentTimeMillis()
                    } else {
                        serverTimestamp.toLong()
                    }
                    // Same-day checks below compare these two formatted strings for equality.
                    val nowDate = DateHelper.formatDate(System.currentTimeMillis())
                    val pushDate = DateHelper.formatDateLocal(time)
                    NewsApplication.getPushDataEffectiveDays()
                    val notificationManager =
                        (NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    val notificationStatus = if (notificationManager.areNotificationsEnabled()) {
                        "1"
                    } else {
                        "0"
                    }
                    // Foreground state and orientation are captured here for the receive event.
                    // The filter chain below reads the same flags again when it decides whether to
                    // display.
                    val foregroundStr =
                        if (ActivityLifecycleTracker.sessionActive) "FrontDesk" else "BackStage"
                    val styleStr = if (NewsApplication.isPortrait) {
                        "Vertical"
                    } else {
                        "Horizontal"
                    }
                    //自定义内容推送
                    if (noticeType == "9" || pushGroup.toInt() == 3 || pushGroup.toInt() == 9) {
                        CoustomNewsPushEvent.onPushEvent("arrive", json1)
                    }
                    UpEventUtils.logBehaviorParamsEvent(
                        "Sum_FcmPush_Recieve",
                        "NoticeType",
                        noticeType,
                        "State",
                        foregroundStr,
                        "Style",
                        styleStr,
                        "push_id",
                        pushId,
                        "AllowState",
                        notificationStatus,
                        "Priority",
                        priority.toString()
                    )
                    // The label is used only by the not-today log in the first route. Types with
                    // no label, such as "8", are dropped silently when their date does not match.
                    val type: String = when (noticeType) {
                        "5" -> {
                            "MorningPaper"
                        }

                        "6" -> {
                            "Topnews"
                        }

                        "7" -> {
                            "HistoryTodayNews"
                        }

                        "30" -> {
                            "Weather_Today"
                        }

                        "31" -> {
                            "Weather_Future"
                        }

                        else -> {
                            ""
                        }
                    }
                    // There are three routes. Types other than 3, 9 and 10 are daily content that
                    // is shown only on its own day. Types 3, 9 and 10 are refused when the
                    // effective-days setting is 1 and the date differs. Everything else goes
                    // through the full filter chain.
                    if (noticeType != "3" && noticeType != "9" && noticeType != "10") {
                        if (nowDate == pushDate) {
                            // Only the five listed types are dispatched. A same-day push of any
                            // other type in this route produces no notification and no log.
                            when (noticeType) {
                                //早报
                                "5" -> {
                                    PushNotifyTask.instance.fcmPushMorningPaper(remoteMessage)
                                }

                                //今日热点
                                "6" -> {
                                    PushNotifyTask.instance.fcmPushNightPaper(remoteMessage)
                                }

                                "7" -> {
                                    PushNotifyTask.instance.fcmPushHistoryTodayPush(remoteMessage)
                                }

                                //今日天气
                                "30" -> {
                                    PushPresentWeather.instance.fcmPushTodayWeather(remoteMessage)
                                }

                                //未来天气
                                "31" -> {
                                    PushPresentWeather.instance.fcmPushFutureWeather(remoteMessage)
                                }
                            }
                        } else if (type.isNotEmpty()) {
                            // Example: notice_type "5" with yesterday's server timestamp maps to
                            // MorningPaper and is logged with CODE_NOT_TODAY instead of being
                            // shown.
                            UpEventUtils.logBehaviorParamsEvent(
                                "Sum_FcmPush_ShowFail",
                                "Type",
                                type,
                                "PushID",
                                pushId,
                                "Code",
                                PushTracker.CODE_NOT_TODAY.toString()
                            )
                        }
                    } else if (NewsApplication.getPushDataEffectiveDays() == 1 && nowDate != pushDate) {
                        // Type "3" is labelled through groupName using the numeric push_group,
                        // with "0" when it is absent.
                        val group = it["push_group"] ?: "0"
                        val groupType = when (noticeType) {
                            "9" -> {
                                "News_EditNews"
                            }

                            "10" -> {
                                "News_Media"
                            }

                            else -> {
                                PushNotifyTask.instance.groupName(group.toInt())
                            }
                        }
                        UpEventUtils.logBehaviorParamsEvent(
                            "Sum_FcmPush_ShowFail",
                            "Type",
                            groupType,
                            "PushID",
                            pushId,
                            "Code",
                            PushTracker.CODE_NOT_TODAY.toString()
                        )
                    } else {
                        // From here, a push is shown only if it passes, in order: notifications
                        // enabled, no update launched, not too old, complete content, parseable
                        // config, first-day rule, time window, a screen status other than 3 or 4,
                        // app not in the foreground, and portrait orientation.
                        val task = PushNotifyTask.instance
                        val pushNotificationManager =
                            (NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        // Disabled notifications are logged with CODE_NOTIFY_DISABLED. A push
                        // that hands off to a forced update package is dropped without any log.
                        if (pushNotificationManager.areNotificationsEnabled()) {
                            if (!ForceUpdateGuard.tryLaunchUpdatePackage(NewsApplication.INSTANCE)) {
                                // The FCM delivery priority is copied onto the push as its level.
                                val level = remoteMessage.priority
                                remoteMessage.data?.let { data ->
                                    val push = task.buildFcmPush(data)
                                    push.level = level
                                    val pushType = when (push.noticeType) {
                                        "9" -> {
                                            "News_EditNews"
                                        }

                                        "10" -> {
                                            "News_Media"
                                        }

                                        else -> {
                                            task.groupName(push.group.toInt())
                                        }
                                    }
                                    // Age is the current time in milliseconds minus
                                    // push.timestamp. The comparison is strict, so a push exactly
                                    // at the limit still passes.
                                    if (System.currentTimeMillis() - push.timestamp > NewsApplication.getPushExpireTime()) {
                                        UpEventUtils.logBehaviorParamsEvent(
                                            "Sum_FcmPush_ShowFail",
                                            "Type",
                                            pushType,
                                            "PushID",
                                            push.pushId,
                                            "Code",
                                            PushTracker.CODE_EXPIRED.toString()
                                        )
                                    } else if ((push.title.isNotEmpty() || push.content.isNotEmpty())
                                        && !push.newsId.isNullOrEmpty() && push.config.isNotEmpty()
                                    ) {
                                        // If the config cannot be parsed into an object, the push
                                        // is dropped with no log at all.
                                        val pushConfig = push.getPushConfigFromJson()
                                        if (pushConfig != null) {
                                            // screenStatus and showExpire from the config
                                            // overwrite the values on the push before the later
                                            // checks and showPush read them.
                                            push.screenStatus = pushConfig.screenStatus
                                            push.showExpire = pushConfig.showExpire
                                            // A push marked not for the first day is refused while
                                            // daysSinceInstall returns 0 or 1. From a return value
                                            // of 2 onwards, it passes this check.
                                            if (pushConfig.firstDayShow == 0 && DateHelper.daysSinceInstall() < 2) {
                                                UpEventUtils.logBehaviorParamsEvent(
                                                    "Sum_FcmPush_ShowFail",
                                                    "Type",
                                                    pushType,
                                                    "PushID",
                                                    push.pushId,
                                                    "Code",
                                                    PushTracker.CODE_FIRST_DAY.toString()
                                                )
                                            } else if (task.isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                                // Recording happens before the display checks, so
                                                // pushes later refused for foreground, landscape or
                                                // screen status 3 or 4 are still recorded.
                                                PushTracker.record(push)
                                                // Screen status 3 or 4 ends handling here without
                                                // showing anything and without a failure log.
                                                if (push.screenStatus != 3 && push.screenStatus != 4) {
                                                    // A push that arrives while the app session is
                                                    // active is refused and not queued for later.
                                                    if (ActivityLifecycleTracker.sessionActive) {
                                                        UpEventUtils.logBehaviorParamsEvent(
                                                            "Sum_FcmPush_ShowFail",
                                                            "Type",
                                                            pushType,
                                                            "PushID",
                                                            push.pushId,
                                                            "Code",
                                                            PushTracker.CODE_FOREGROUND.toString()
                                                        )
                                                    } else if (!NewsApplication.isPortrait) {
                                                        UpEventUtils.logBehaviorParamsEvent(
                                                            "Sum_FcmPush_ShowFail",
                                                            "Type",
                                                            pushType,
                                                            "PushID",
                                                            push.pushId,
                                                            "Code",
                                                            PushTracker.CODE_HORIZONTAL.toString()
                                                        )
                                                    } else {
                                                        // The status is read after the config has
                                                        // overwritten it, so showPush gets the configured
                                                        // value.
                                                        val screenStatus = push.screenStatus
                                                        // 正在展示时先排队
                                                        if (task.isPushing) {
                                                            task.pendingPushQueue.offer(push)
                                                        } else {
                                                            task.isPushing = true
                                                            task.showPush(push, screenStatus)
                                                        }
                                                    }
                                                } else {
                                                    push.newsId
                                                    push.screenStatus
                                                    push.showExpire
                                                }
                                            } else {
                                                // Falling outside the configured start and end times
                                                // is logged with the same CODE_EXPIRED code as the
                                                // age check.
                                                UpEventUtils.logBehaviorParamsEvent(
                                                    "Sum_FcmPush_ShowFail",
                                                    "Type",
                                                    pushType,
                                                    "PushID",
                                                    push.pushId,
                                                    "Code",
                                                    PushTracker.CODE_EXPIRED.toString()
                                                )
                                                push.newsId
                                            }
                                        }
                                    } else {
                                        // A push refused for incomplete content is logged with
                                        // CODE_INVALID_CONTENT, using the type label and push_id
                                        // parsed by buildFcmPush.
                                        UpEventUtils.logBehaviorParamsEvent(
                                            "Sum_FcmPush_ShowFail",
                                            "Type",
                                            pushType,
                                            "PushID",
                                            push.pushId,
                                            "Code",
                                            PushTracker.CODE_INVALID_CONTENT.toString()
                                        )
                                        push.newsId
                                        push.title
                                        push.content
                                        push.config
                                    }
                                }
                            }
                        } else {
                            // The raw data is read here because buildFcmPush is not run on this
                            // route. A missing push_id is logged as "".
                            remoteMessage.data?.let { data ->
                                val failPushId = data["push_id"] ?: ""
                                // push_group must parse as an integer; a missing group is labelled
                                // as group 0.
                                val failType = task.groupName((data["push_group"] ?: "0").toInt())
                                UpEventUtils.logBehaviorParamsEvent(
                                    "Sum_FcmPush_ShowFail",
                                    "Type",
                                    failType,
                                    "PushID",
                                    failPushId,
                                    "Code",
                                    PushTracker.CODE_NOTIFY_DISABLED.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
