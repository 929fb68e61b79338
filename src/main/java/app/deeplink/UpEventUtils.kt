/*
 * Routes analytics events and deferred deep links for the app. The many logging names all end up
 * in `logEvent2` or `logBehaviorParamsEvent`, or in one of the tagged or AppsFlyer variants. Each
 * of these writes to the app's Analytics wrapper and to Firebase. On the deep-link side, an
 * incoming link is parsed into `DeepLinkData` and stored as JSON under "deeplink_intent_data".
 * `queryDeepLinkByParameter` fetches a news item from the server, retrying up to four attempts,
 * and saves it. It then posts a sticky `LoadDeepLink` event and may show a one-time notification.
 * Flags kept in MMKV make the reports that should happen once per install fire only the first
 * time.
 */
package app.deeplink

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.network.event.DeepLinkEvent
import com.tencent.mmkv.MMKV
import app.analytics.Analytics
import app.api.ApiServiceHolder
import app.api.UserCenter
import eventbus.EventBusHolder
import helper.ContextHelper
import helper.TaskScheduler
import image.ImageLoader
import json.JsonConverter
import app.push3.DeepLinkNotificationBuilder
import app.news.repository.NewsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil

object UpEventUtils {

    /**
     * MMKV key for the campaign text built by `saveAfCampaignData`. Reads return an empty string
     * when the key is unset.
     */
    private const val KEY_AF_CAMPAIGN_DATA = "af_campaign_data"
    private const val KEY_FROM_E_USER_TYPE = "key_from_e_user_type"

    /**
     * MMKV key for the flag set once the deep-link notification has been handed to the image
     * loader, so it is built at most once per install.
     */
    private const val DEEP_LINK_PUSH_FLAG = "deep_link_push"

    var flagC = false
    var debugFlag = false

    /**
     * Id of the last news item fetched for a deep link. It is set on success and cleared on server
     * code -5007. `queryDeepLinkByParameter` checks it before logging an empty-body failure.
     */
    var lastNewsId: Long? = null

    /** Set once the first interaction after install was checked in this run. */
    var firstInteractChecked = false

    /** Whether the first interaction after install had already happened at start. */
    var firstInteractBooted = false

    /** The object itself, for the callers that reach it through this name. */
    val json: UpEventUtils get() = this

    // The names the screens use for the same logging: an event alone, or with key/value pairs.
    fun logEvent(name: String?, vararg params: String?) {
        // A null or empty name logs nothing. With no params the event is plain. Otherwise the
        // params are read as key/value pairs, and null entries become empty strings so the pairing
        // does not shift.
        if (name.isNullOrEmpty()) return
        if (params.isEmpty()) logEvent2(name) else logBehaviorParamsEvent(name, *params.map { it ?: "" }.toTypedArray())
    }

    /**
     * Every alias from here to `logSumParamsEvent`, `logParamsEvent`, `trackEvent` and `onEvent`
     * behaves exactly like `logEvent`.
     */
    fun behaviorEvent(name: String?, vararg params: String?) = logEvent(name, *params)
    fun upEventWithParam(name: String?, vararg params: String?) = logEvent(name, *params)
    fun logEventWithParam(name: String?, vararg params: String?) = logEvent(name, *params)
    fun logEventWithParams(name: String?, vararg params: String?) = logEvent(name, *params)
    fun logMultiParamsEvent(name: String?, vararg params: String?) = logEvent(name, *params)
    fun logSubEvent(name: String?, vararg params: String?) = logEvent(name, *params)
    fun logSumParamsEvent(name: String?, vararg params: String?) = logEvent(name, *params)
    fun logParamsEvent(name: String?, vararg params: String?) = logEvent(name, *params)
    fun trackEvent(name: String?, vararg params: String?) = logEvent(name, *params)
    fun onEvent(name: String?, vararg params: String?) = logEvent(name, *params)
    /**
     * These three aliases take only a name and log it with no parameters, the same as `logEvent2`.
     */
    fun upEvent(name: String?) = logEvent2(name)
    fun umengLogEvent(name: String?) = logEvent2(name)
    fun sendEvent(name: String?) = logEvent2(name)
    /**
     * Sends to AppsFlyer only, not to Analytics or Firebase.
     */
    fun logAppEvent(name: String?) = logAppsFlyerEvent(name)

    /** Time spent in a module, from start to end in milliseconds. */
    fun reportDuration(start: Long, end: Long, module: String) =
        com.telrenia.android.localnews.network.event.ModuleDurationTime.onEvent(module, end - start)

    /**
     * Alias of `reportDuration`. The duration is `end - start` in milliseconds, so passing the
     * arguments in the wrong order gives a negative value.
     */
    fun logDuration(start: Long, end: Long, module: String) = reportDuration(start, end, module)

    /** After a permission answer the notification state is reported (once, as always). */
    fun reportPermissionDenied() = reportNotificationUpEvent()

    /** The deferred deep link changed: it is reported as a Google deep link. */
    fun onDeepLinkChanged(deepLink: String?) = reportGgDeepLink(deepLink)

    /**
     * Starts the server lookup at the given attempt. Passing 4 or more posts a failed
     * `LoadDeepLink` at once, without any request.
     */
    fun retryQueryDeepLink(retryCount: Int, deepLink: String) = queryDeepLinkByParameter(retryCount, deepLink)

    /** Users of a type other than 1 and 2 get the full content of the news. */
    fun isNotTrialUser(): Boolean = isSpecialUserType()

    /**
     * Same check as `isNotTrialUser`. It may load the user from MMKV as a side effect.
     */
    fun isFullContentEnabled(): Boolean = isSpecialUserType()

    /**
     * Delegates to `ViewUtils`. This object holds no state for it.
     */
    fun applyTheme() = ViewUtils.applyNightMode()

    fun isFastClick(): Boolean = ViewUtils.isFastClick()

    fun setSingleClick(view: android.view.View?, action: (android.view.View) -> Unit) = ViewUtils.setClickListener(view, action)

    var processingFlag = AtomicBoolean(false)


    // 保存用户类型
    fun saveUserType(mType: Int) {
        // The MMKV write and the scheduled update are independent. If the write throws, the error
        // is swallowed and `UserTypeUpdater` is still scheduled with the new type.
        try {
            MMKV.defaultMMKV().encode(KEY_FROM_E_USER_TYPE, mType)
        } catch (e: Exception) {
            e.toString()
        }
        TaskScheduler.schedule(NewsApplication.INSTANCE.applicationContext, UserTypeUpdater(mType, false))
    }

    fun logSubBehaviorEvent(eventName: String?, key: String?, value: String?) {
        // All three strings must be non-empty. The pair is sent as the single string "key=value"
        // under "sub_behavior_id", both to the Analytics custom event and to Firebase.
        if (!eventName.isNullOrEmpty() && !key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            val eventJob = JsonObject()
            val eventValue = "$key=$value"
            eventJob.addProperty("sub_behavior_id", eventValue)
            Analytics.logCustomEvent(eventName, eventJob)
            //内置埋点
            val params = Bundle()
            params.putString("sub_behavior_id", eventValue)
            logFirebaseEvent(eventName, params)
        }
    }

    /**
     * Joins vararg pairs into one "k1=v1,k2=v2" string. For example, ("a","1","","2","b") gives
     * "a=1": the empty key drops its pair, and the trailing "b" has no value. If no pair survives,
     * nothing is logged.
     */
    fun logBehaviorParamsEvent(mEventId: String, vararg eventId: String) {
        if (mEventId.isEmpty()) {
            return
        }
        var event = ""
        var index = 0
        var haveValue = false
        while (index < eventId.size) {
            val key = eventId[index]
            val nextIndex = index + 1
            // Only even indexes are treated as keys, and a key needs a following value. An empty
            // value is still written, as in "k=".
            if (index % 2 == 0 && eventId.size > nextIndex) {
                val value = eventId[nextIndex]
                if (!TextUtils.isEmpty(key)) {
                    event += "$key=$value,"
                    haveValue = true
                }
            }
            // Advances two places so that values are never read as keys.
            index = nextIndex + 1
        }
        if (haveValue) {
            // Removes the single trailing comma left by the loop.
            if (event.endsWith(",")) {
                event = event.substring(0, event.length - 1)
            }
            val eventJob = JsonObject()
            //内置埋点
            val params = Bundle()
            eventJob.addProperty("sub_behavior_id", event)
            params.putString("sub_behavior_id", event)
            Analytics.logCustomEvent(mEventId, eventJob)
            logFirebaseEvent(mEventId, params)
        }
    }

    fun reportNotificationUpEvent() {
        // An unset key counts as not yet reported, so the first call fires. If MMKV throws, the
        // result is false and the report is skipped.
        val isEventUpEnable = try { MMKV.defaultMMKV().decodeBool("notification_up_event", true) } catch (e: Exception) { e.toString(); false }
        if (isEventUpEnable) {
            logAppsFlyerEvent("user_TS_active")
            logEvent2("user_TS_active")
            try {
                // The flag is written only after both events are sent, so if the write fails, a
                // later call reports again.
                MMKV.defaultMMKV().encode("notification_up_event", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    fun reportLocationUpEvent() {
        // Same once-per-install pattern as the notification report, with its own MMKV key and the
        // "user_DW_active" event.
        val isEventUpEnable = try { MMKV.defaultMMKV().decodeBool("location_up_event", true) } catch (e: Exception) { e.toString(); false }
        if (isEventUpEnable) {
            logAppsFlyerEvent("user_DW_active")
            logEvent2("user_DW_active")
            try {
                MMKV.defaultMMKV().encode("location_up_event", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Returns the stored campaign text, or an empty string when it is missing or MMKV fails. The
     * map fields in the deep-link requests therefore always get a non-null value.
     */
    @JvmStatic
    fun getAfCampaignData(): String {
        try {
            val afData = MMKV.defaultMMKV().decodeString(KEY_AF_CAMPAIGN_DATA)
            if (afData != null) {
                return afData
            }
        } catch (e: Exception) {
            e.toString()
        }
        return ""
    }

    /**
     * Returns false when the link is null or lacks "/dlink". It returns true when a non-blank
     * "specialId" is present. Otherwise it returns whether "page" is non-blank. For example,
     * "/dlink?page=a&parm1=5" stores type "a" with parm1 "5" and returns true.
     */
    fun handleDeepLink(deepLink: String?, isGgDeepLink: Boolean): Boolean {
        if (deepLink != null && deepLink.contains("/dlink")) {
            var hasSpecialId = false
            try {
                val uri = Uri.parse(deepLink)
                val specialId = uri.getQueryParameter("specialId")?.trim()
                hasSpecialId = !TextUtils.isEmpty(specialId)
                // This runs even for a blank `specialId`. The Topic data written then is
                // overwritten by the page branch below, because `hasSpecialId` is false in that
                // case.
                specialId?.replace("%20", "")?.let {
                    val deepLinkData = DeepLinkData(deepLink, isGgDeepLink)
                    deepLinkData.deepLinkType = DeepLinkEnum.Topic.type
                    deepLinkData.setDeepLinkParameter("specialId", it)
                    try {
                        val intentString = JsonConverter.getGson().toJson(deepLinkData)
                        try {
                            MMKV.defaultMMKV().encode("deeplink_intent_data", intentString)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If parsing threw before `hasSpecialId` was set, it stays false and the page branch
            // runs.
            if (!hasSpecialId) {
                var hasPage = false
                try {
                    val uri = Uri.parse(deepLink)
                    val page = uri.getQueryParameter("page")?.trim()
                    hasPage = !TextUtils.isEmpty(page)
                    val deepLinkData = DeepLinkData(deepLink, isGgDeepLink)
                    // Without a page, `DeepLinkData` keeps whatever type its constructor sets. It
                    // is still saved, but the method returns false.
                    page?.replace("%20", "")?.let { deepLinkData.deepLinkType = it }
                    val parm1 = uri.getQueryParameter("parm1")?.trim()
                    if (!TextUtils.isEmpty(parm1)) {
                        parm1?.replace("%20", "")?.let {
                            deepLinkData.setDeepLinkParameter("parm1", it)
                        }
                    }
                    try {
                        val intentString = JsonConverter.getGson().toJson(deepLinkData)
                        try {
                            MMKV.defaultMMKV().encode("deeplink_intent_data", intentString)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return hasPage
            }
            return true
        }
        return false
    }

    fun reportGgDeepLink(deepLink: String?) {
        // Empty or null links are ignored entirely.
        if (!TextUtils.isEmpty(deepLink) && deepLink != null) {
            // The flag defaults to false, so the first link reports a "GG" `DeepLinkEvent` and
            // marks the user as type 3. Later calls skip this step but still go through the steps
            // below.
            val isEventUpEnable = try { MMKV.defaultMMKV().decodeBool("report_gg_deep_link", false) } catch (e: Exception) { e.toString(); false }
            if (!isEventUpEnable) {
                Analytics.reportEvent(DeepLinkEvent("GG", deepLink))
                saveUserType(3)
                try {
                    MMKV.defaultMMKV().encode("report_gg_deep_link", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            if (!TextUtils.isEmpty(deepLink)) {
                // The server report is sent for every non-empty link, whether or not this is the
                // first time.
                reportDeepLink(deepLink, "GG")
            }
            // A link ending in "/top" is stored as the Top type and returns early, so
            // `handleDeepLink` never sees it.
            if (deepLink.endsWith("/top")) {
                val deepLinkData = DeepLinkData(deepLink, true)
                deepLinkData.deepLinkType = DeepLinkEnum.Top.type
                try {
                    val intentString = JsonConverter.getGson().toJson(deepLinkData)
                    try {
                        MMKV.defaultMMKV().encode("deeplink_intent_data", intentString)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                return
            }
            // The boolean result is ignored here. Only the stored intent data matters to this
            // path.
            handleDeepLink(deepLink, true)
        }
    }

    // userType 为 1、2 以外的用户；无用户时按 1 处理
    fun isSpecialUserType(): Boolean {
        // The stored auth model is read only when no user is in memory. A user found there is then
        // cached in `UserCenter`.
        if (UserCenter.user == null) {
            val authModel: AuthModel? = try {
                val authJson = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // An empty string makes Gson return null, so a missing key leaves the user null.
                JsonConverter.getGson().fromJson(authJson, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            UserCenter.user = authModel?.user
        }
        // Without a user the type is 1. For example, types 1 and 2 return false, while 3 returns
        // true.
        val userType = UserCenter.user?.userType ?: 1
        return !(userType == 1 || userType == 2)
    }

    fun postDeepLinkEvent(deepLinkEvent: LoadDeepLink) {
        // The event is posted as sticky, so a subscriber registered later still receives it.
        val eventBus = EventBusHolder.instance
        if (eventBus != null) {
            eventBus.setSticky(true).post(LoadDeepLink::class.java.name, deepLinkEvent)
        }
        // When no activity session is active, the event is also saved as JSON under
        // "deeplink_event_key" so it can be read when the app comes to the foreground.
        if (!ActivityLifecycleTracker.sessionActive) {
            try {
                val intentString = JsonConverter.getGson().toJson(deepLinkEvent)
                try {
                    MMKV.defaultMMKV().encode("deeplink_event_key", intentString)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    // 失败时重试，第 4 次不再请求
    fun queryDeepLinkByParameter(retryCount: Int, deepLink: String) {
        // Attempts run from 0 to 3. Reaching 4 means all four failed, so a failed `LoadDeepLink`
        // is posted instead of a new request.
        if (retryCount >= 4) {
            postDeepLinkEvent(LoadDeepLink(false, null))
            return
        }
        // Each attempt, including each retry, runs in a new coroutine on the Default dispatcher.
        // The caller does not wait for the result.
        CoroutineScope(Dispatchers.Default + coroutineExceptionHandler).launch {
            val deepLinkMap = HashMap<String, String>()
            deepLinkMap["deep_link"] = deepLink
            deepLinkMap["channel"] = "FB"
            deepLinkMap["camp"] = getAfCampaignData()
            if (deepLinkMap.isEmpty()) {
                return@launch
            }
            // The channel is fixed to "FB" here, unlike `reportDeepLink`, which takes it as a
            // parameter.
            val deepLinkNewsResult = ApiServiceHolder.safeRequest { getDeepLinkInfo(deepLinkMap) }
            if (deepLinkNewsResult.error != null) {
                // Failure events are logged only on the last attempt, attempt 3, so each link logs
                // at most one failure reason.
                if (retryCount == 3) {
                    logBehaviorParamsEvent("DeepLink_Fail", "Reason", "NetWork", "deeplinkUri", deepLink,
                        "httpCode", "", "retCode", "")
                }
                // The retry is launched before the return below, so this coroutine ends while the
                // next attempt runs on its own.
                queryDeepLinkByParameter(retryCount + 1, deepLink)
            }
            if (deepLinkNewsResult.error != null) {
                return@launch
            }
            // A result with no error and no data ends silently, with no retry and no event.
            val response = deepLinkNewsResult.data ?: return@launch
            val httpCode = response.code()
            if (httpCode != 200) {
                if (retryCount == 3) {
                    logBehaviorParamsEvent("DeepLink_Fail", "Reason", "Others", "deeplinkUri", deepLink,
                        "httpCode", httpCode.toString(), "retCode", "")
                }
                queryDeepLinkByParameter(retryCount + 1, deepLink)
                return@launch
            }
            val baseResponse = response.body()
            if (baseResponse == null) {
                if (retryCount == 3) {
                    if (lastNewsId != null) {
                        logBehaviorParamsEvent("DeepLink_Fail", "Reason", "response body null", "deeplinkUri",
                            deepLink, "httpCode", httpCode.toString(), "retCode", "")
                    }
                }
                queryDeepLinkByParameter(retryCount + 1, deepLink)
                return@launch
            }
            if (!baseResponse.isCodeOk()) {
                val retCode = baseResponse.code
                // The code labels -5007 as "NoNews" and fails at once, with no retry. -8 and -5
                // end with no retry, no log and no posted event.
                if (retCode == -5007) {
                    logBehaviorParamsEvent("DeepLink_Fail", "Reason", "NoNews", "deeplinkUri", deepLink,
                        "httpCode", httpCode.toString(), "retCode", retCode.toString())
                    postDeepLinkEvent(LoadDeepLink(false, null))
                    lastNewsId = null
                } else if (retCode != -8 && retCode != -5) {
                    if (retryCount == 3) {
                        logBehaviorParamsEvent("DeepLink_Fail", "Reason", "Others", "deeplinkUri", deepLink,
                            "httpCode", httpCode.toString(), "retCode", retCode.toString())
                    }
                    queryDeepLinkByParameter(retryCount + 1, deepLink)
                }
                return@launch
            }
            // Reached only when the server code is OK. A null payload is retried like a network
            // failure.
            val newsInfo = baseResponse.data
            val retCode = baseResponse.code
            if (newsInfo == null) {
                if (retryCount == 3) {
                    logBehaviorParamsEvent("DeepLink_Fail", "Reason", "response data null", "deeplinkUri",
                        deepLink, "httpCode", httpCode.toString(), "retCode", retCode.toString())
                }
                queryDeepLinkByParameter(retryCount + 1, deepLink)
                return@launch
            }
            // An OK payload without news ends silently.
            val news = newsInfo.news ?: return@launch
            news.newsType = news.mediaId.toString()
            news.type = "deeplink"
            // The news is stored with type "deeplink" and its media id as `newsType`. It is then
            // read back with the same keys, so the saved copy and the posted event carry the
            // database row.
            val repository = NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
            repository.insertNews(news)
            val localNews = repository.getNews(news.newsId, news.type, news.newsType)
            try {
                val mmkv = MMKV.defaultMMKV()
                // If the row cannot be read back, any older saved deep-link news is removed, so
                // the notification never shows a stale item.
                if (localNews == null) {
                    mmkv.removeValueForKey("deep_link_news")
                } else {
                    val newsJson = JsonConverter.getGson().toJson(localNews)
                    try {
                        MMKV.defaultMMKV().encode("deep_link_news", newsJson)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } catch (e: Exception) {
                e.toString()
            }
            lastNewsId = news.newsId
            // The notification is shown only while the app has no active session. It reads the
            // news just saved under "deep_link_news".
            if (!ActivityLifecycleTracker.sessionActive) {
                showDeepLinkPushNotification()
            }
            postDeepLinkEvent(LoadDeepLink(true, localNews))
        }
    }

    fun reportDeepLink(deepLink: String, channel: String) {
        // Fire-and-forget: the response is discarded. The request is sent only to report the link
        // with its channel and campaign.
        CoroutineScope(Dispatchers.Default + coroutineExceptionHandler).launch {
            val deepLinkMap = HashMap<String, String>()
            deepLinkMap["deep_link"] = deepLink
            deepLinkMap["channel"] = channel
            deepLinkMap["camp"] = getAfCampaignData()
            if(deepLinkMap.isEmpty()) {
                return@launch
            }
            ApiServiceHolder.safeRequest { getDeepLinkInfo(deepLinkMap) }
        }
    }

    fun reportDeepLinkOnce(channel: String, deepLink: String) {
        // The flag is separate from "report_gg_deep_link", so a GG report and a report through
        // this method can each happen once. Only the "FB" channel sets the user type to 3.
        val isEventUpEnable = try { MMKV.defaultMMKV().decodeBool("report_deep_link", false) } catch (e: Exception) { e.toString(); false }
        if (!isEventUpEnable) {
            if (channel == "FB") {
                saveUserType(3)
            }
            Analytics.reportEvent(DeepLinkEvent(channel, deepLink))
            try {
                MMKV.defaultMMKV().encode("report_deep_link", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }


    fun fetchFacebookAppLink(context: Context) {
        // 拉取结果在回调中不做处理
        AppLinkData.fetchDeferredAppLinkData(ContextHelper.wrap(context)) { }
    }

    fun saveAfCampaignData(name: String?, id: String?, ad_channel: String) {
        // Null id or name values become the text "null" in the stored string.
        val afData = "id: $id, name: $name"
        try {
            MMKV.defaultMMKV().encode(KEY_AF_CAMPAIGN_DATA, afData)
        } catch (e: Exception) {
            e.toString()
        }

        // The server update always sends the channel "ggps", together with the campaign id, the
        // name and the ad channel passed in.
        val map =  hashMapOf(
            "campaign_id" to id,
            "campaign" to  name,
            "ad_channel" to ad_channel,
            "channel" to "ggps"
        )

        // The flow is collected with an empty handler, so the result is ignored.
        CoroutineScope(Dispatchers.Default + coroutineExceptionHandler).launch {
            val updateUserChannelFlow = ApiServiceHolder.requestFlow { updateUserChannel(map) }
            ApiServiceHolder.collectFlow(updateUserChannelFlow) { }
        }

    }

    /**
     * Same pairing and string building as `logBehaviorParamsEvent`. The one difference is that
     * Analytics receives the event through `logTaggedEvent` instead of `logCustomEvent`.
     */
    fun logBehaviorParams(mEventId: String, vararg eventId: String) {
        if (mEventId.isEmpty()) {
            return
        }
        var event = ""
        var index = 0
        var haveValue = false
        while (index < eventId.size) {
            val key = eventId[index]
            val nextIndex = index + 1
            if (index % 2 == 0 && eventId.size > nextIndex) {
                val value = eventId[nextIndex]
                if (!TextUtils.isEmpty(key)) {
                    event += "$key=$value,"
                    haveValue = true
                }
            }
            index = nextIndex + 1
        }
        if (haveValue) {
            if (event.endsWith(",")) {
                event = event.substring(0, event.length - 1)
            }
            val eventJob = JsonObject()
            //内置埋点
            val params = Bundle()
            eventJob.addProperty("sub_behavior_id", event)
            params.putString("sub_behavior_id", event)
            Analytics.logTaggedEvent(mEventId, eventJob)
            logFirebaseEvent(mEventId, params)
        }
    }

    /**
     * Empty names are dropped. Otherwise the event goes to both Analytics and Firebase with no
     * parameters.
     */
    fun logEvent2(mEventId: String?) {
        if (TextUtils.isEmpty(mEventId)) {
            return
        }
        Analytics.logCustomEvent(mEventId, null)
        logFirebaseEvent(mEventId, null)
    }

    fun logAppsFlyerEvent(mEventId: String?) {
        val applicationContext = NewsApplication.INSTANCE.applicationContext
        val eventValue: MutableMap<String, Any> = HashMap()
        // The event value map is always empty, and the name is passed on without a null check.
        AppsFlyerLib.getInstance().logEvent(applicationContext, mEventId, eventValue)
    }

    /**
     * Shows the deep-link notification at most once per install. Notifications must be enabled,
     * the once flag must be unset, and saved news must deserialize from "deep_link_news". The
     * notification is then built by `DeepLinkNotificationBuilder` from the loaded cover image.
     */
    fun showDeepLinkPushNotification() {
        val notificationManager = NewsApplication.INSTANCE.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager

        // 检查权限
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }
        // 检查是否已显示
        val isNoticeShow = try {
            MMKV.defaultMMKV()
                .decodeBool(DEEP_LINK_PUSH_FLAG, false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // Once the flag is set, later deep links never show a notification again.
        if (isNoticeShow) {
            return
        }
        var news: News? = null
        //反序列化
        try {
            val newsJson = try {
                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            // A missing key yields an empty string, and Gson then returns null, so nothing is
            // shown and the flag stays unset.
            news = JsonConverter.getGson().fromJson(newsJson, News::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        if (news != null) {
            try {
                // The flag is set before the image load, so news without a cover still uses up the
                // one notification.
                MMKV.defaultMMKV()
                    .encode(DEEP_LINK_PUSH_FLAG, true)
            } catch (e: Exception) {
                e.toString()
            }

            // The image URL is resolved first, so that `hasCover` below sees the resolved value.
            PushNotifyTask.imageResolver.resolveImageUrl(news)

            if (news.hasCover()) {
                ImageLoader.loadNewsImage(news, 344f, 180f, DeepLinkNotificationBuilder(news))
            }

        }
    }


    /**
     * Like `logSubBehaviorEvent`, but the event name and key are non-null, and Analytics uses
     * `logTaggedEvent`.
     */
    fun logSubBehavior(mEventId: String, key: String, value: String?) {
        if (mEventId.isEmpty() || key.isEmpty() || value.isNullOrEmpty()) {
            return
        }
        val eventJob = JsonObject()
        val eventValue = "$key=$value"
        eventJob.addProperty("sub_behavior_id", eventValue)
        Analytics.logTaggedEvent(mEventId, eventJob)
        //内置埋点
        val params = Bundle()
        params.putString("sub_behavior_id", eventValue)
        logFirebaseEvent(mEventId, params)
    }

    fun logFirebaseEvent(mEventId: String?, params: Bundle?) {
        val instance: NewsApplication = NewsApplication.INSTANCE
        // Empty names are dropped. The application instance is taken before this check, so it must
        // already be set.
        if (TextUtils.isEmpty(mEventId)) return
        if (mEventId != null) {
            FirebaseAnalytics.getInstance(instance).logEvent(mEventId, params)
        }
    }

    fun reportShowTimes(startTime: Long, endTime: Long, sourceId: String) {
        // Rounds the elapsed time up to whole seconds. For example, 2300 ms gives 3, and 10000 ms
        // gives 10.
        val showTime = ceil((endTime - startTime) / 1000.0).toInt()
        val eventName = "${sourceId}_Show_Times"
        // Values of 10 seconds or more collapse into one bucket. A negative span rounds up to 0 or
        // below and is logged as that number.
        val showTimeStr = if (showTime >= 10) {
            "MoreThan 10"
        } else {
            showTime.toString()
        }
        // The event name is built from the source id, as in "<sourceId>_Show_Times", with the pair
        // "Times=<bucket>".
        logSubBehaviorEvent(eventName, "Times", showTimeStr)
    }


}
