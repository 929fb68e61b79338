/*
 * Entry splash screen that reads the launching intent to prefetch news and route deep links while
 * the base splash flow runs. handleLaunchIntent checks FCM push extras, jump_page extras, an email
 * deep-link URI and share URIs. Each recognized case passes a news id to getFullContentNews,
 * UserContentNewsLoader or loadDiscussContent on the IO coroutine scope. getFullContentNews reads
 * the local repository first and falls back to the network, saving fetched news before handing it
 * to an optional callback. onCreate also records first-open and last-open times in MMKV and resets
 * MainActivity dialog flags, while onNewIntent clears splash state and views before calling init()
 * again.
 */
package com.telrenia.android.localnews.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.ui.MainActivity
import com.optimobi.ads.admanager.log.ThrowableLogHelper
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import org.json.JSONObject
import app.analytics.Analytics
import app.api.ApiServiceHolder
import app.store.ForceUpdateGuard
import app.splash.DeepLinkNewsHandler
import app.splash.ShareNewsHandler
import deeplink.jumpPageFallback
import deeplink.loadDiscussContent
import app.splash.UserContentNewsLoader
import request.CancellationFilter
import request.FlowConfig
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import utils.NewsAdsManager
import kotlinx.coroutines.launch

class SplashActivity : BaseSplashActivity() {

    /**
     * Built on first access through RepositoryInitializer; Kotlin's default lazy is synchronized,
     * so concurrent IO coroutines share one instance.
     */
    val repositoryLazy = lazy(RepositoryInitializer)

    override fun onCreate(savedInstanceState: Bundle?) {
        setIntent(intent)
        // The intent is handled before super.onCreate, so any prefetch coroutines are launched
        // before the base class runs its own setup.
        handleLaunchIntent(intent)
        super.onCreate(savedInstanceState)
        PermissionStatusEvent.checkPermissionStatus()

        var last = 0L
        try {
            // MMKV's decodeLong returns 0 when the key is absent, which is how a first launch is
            // detected below.
            last = MMKV.defaultMMKV()
                .decodeLong("first_open_app_time")

        } catch (ex: Exception) {
            ex.toString()
        }
        // Written only once: a stored nonzero value skips this block, while a fresh install stores
        // the current epoch millis.
        if (last == 0L) {
            last = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV()
                    .encode("first_open_app_time", last)
            } catch (ex: Exception) {
                ex.toString()
            }

        }
        // Unlike the first-open value, this one is overwritten on every onCreate and stored as a
        // formatted date string rather than epoch millis.
        val lastOpenTime = DateHelper.formatDate(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV()
                .encode("last_open_app_time", lastOpenTime)
        } catch (ex: Exception) {
            ex.toString()
        }
        // Clears MainActivity's shown and dismissed flags for the news and local dialogs each time
        // this screen is created.
        MainActivity.newsDialogShown = false
        MainActivity.newsDialogDismissed = false
        MainActivity.localDialogShown = false
        MainActivity.localDialogDismissed = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent);

        // When the update guard redirects, the new intent is ignored and no splash state or view
        // is reset.
        if (ForceUpdateGuard.redirectToUpdatePackage(this)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
            return
        }

        intent?.getIntExtra("intent_param_from", -1)

        // The stored intent is replaced before handling, so later getIntent calls see the new one.
        setIntent(intent)
        handleLaunchIntent(intent)

        // reset flags
        checkedAd = false
        dataReady = false
        adShown = false
        timeoutHandled = false
        startedMain = false
        jobHandle = null
        // reset part views
        binding?.let {
            it.loadBar.visibility = View.INVISIBLE
            it.tvLoading.visibility = View.INVISIBLE
            it.loadBar.progress = 0
            for (view in arrayListOf<View>(
                it.splashLocalAdView,
                it.splashNewsAdView,
                it.splashOrganicInstl,
                it.splashLocalNew,
                it.splashNewsNew,
                it.splashLiveLayout)
            ) {
                view.visibility = View.INVISIBLE
            }
        }
        init()
    }

    override fun releaseAds() {
        NewsAdsManager.release()
    }

    override fun onSplashTimeout() {

    }

    /**
     * The first read triggers repositoryLazy, which opens the database through NewsDb; later reads
     * reuse the same repository.
     */
    val repository get() = repositoryLazy.value

    fun getFullContentNews(newsId: Long, cb: ((News) -> Unit)? = null) {
        // Runs on the IO scope, so the cache read and the cache-hit callback stay off the calling
        // thread.
        CoroutineScopes.ioScope.launch {
            var news = repository.loadNewsDetail(newsId)
            // Cache miss: fetch from the API. The filter treats only CancellationException as
            // cancellation, and errors are mapped to their message.
            if (news == null) {
                val api = ApiServiceHolder
                api.collectWithConfig(
                    api.requestFlow {
                        getNewsInfoFlow(FullNewsReq(newsId))
                    },
                    FlowConfig(true, object : CancellationFilter {
                        override fun isCancellation(e: Throwable): Boolean = e is CancellationException
                    }),
                    { it.message }) {
                    // If the response carries no news, cb is never called. Otherwise detail
                    // content is set before the save, so the repository stores the filled object.
                    it.news?.let {
                        it.detailNewsSetContent()
                        repository.updateNews(it)
                        cb?.invoke(it)
                    }
                }
            } else news?.also {
                cb?.invoke(it)
            }
        }
    }

    /**
     * 处理入口 Intent
     */
    fun handleLaunchIntent(intent: Intent?) {
        // Checked here as well because onCreate calls this method directly; a redirect stops all
        // intent handling.
        if (ForceUpdateGuard.redirectToUpdatePackage(this)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
            return
        }

        if (intent == null) return

        // Push launches and extra-based launches exclude each other, while the URI checks below
        // run in both cases.
        if (intent.getBooleanExtra(
                "intent_param_from_fcm_push",
                false)) {
            // 从 FCM 进入
            val objType = intent.getIntExtra("intent_param_news_obj_type", 0)
            // Only object type 0 with a nonzero news id is prefetched, with no callback, so the
            // result is only saved to the repository.
            if (objType == "0".toInt()) {
                intent.getLongExtra("intent_param_news_id", 0)
                    .takeIf { it != 0L }
                    ?.let {
                        getFullContentNews(it)
                    }
            }
        } else {
            // Any non-empty jump_page launches jumpPageFallback; only the value "1" also preloads
            // content according to obj_type.
            val jump = intent.getStringExtra("jump_page")
            if (!jump.isNullOrEmpty()) {
                if (jump == "1") {
                    // A missing or non-numeric jump_param1 gives null, so no loader runs. For
                    // example, obj_type "2" with "42" loads discussion 42, and unknown obj_type
                    // values do nothing.
                    val jumpValue = intent.getStringExtra("jump_param1")?.toLongOrNull()
                    when (intent.getStringExtra("obj_type")) {
                        "0" -> {
                            jumpValue?.let {
                                getFullContentNews(it)
                            }
                        }
                        "1" -> {
                            jumpValue?.let {
                                CoroutineScopes.ioScope.launch {
                                    UserContentNewsLoader(it, this@SplashActivity, null).load()
                                }
                            }
                        }
                        "2" -> {
                            jumpValue?.let {
                                CoroutineScopes.ioScope.launch {
                                    loadDiscussContent(it, this@SplashActivity)
                                }
                            }
                        }
                    }
                }
                CoroutineScopes.ioScope.launch {
                    jumpPageFallback()
                }
            }
        }

        // Only https URIs with one specific host and path are handled here. Any exception inside,
        // such as bad Base64, bad JSON or a non-numeric news_id, is printed by onFailure and does
        // not stop the share check below.
        intent.data?.let { uri ->
            // email deep link
            kotlin.runCatching {
                if (uri.scheme == "https" && uri.host == "link.sample-app.example" && uri.path == "/hs4P") {
                    Log.e("preLoadDeepLinkNews", "uri=$uri")

                    // deep_link_value defaults to empty; without deep_link_sub2 nothing is
                    // reported or loaded.
                    val deepLinkValue = uri.getQueryParameter("deep_link_value") ?: ""
                    val deepLinkSub2 = uri.getQueryParameter("deep_link_sub2")
                    deepLinkSub2?.let {
                        // The sub2 value is Base64-decoded and the result parsed as JSON.
                        // Missing keys give empty strings.
                        val sub2Json = String(android.util.Base64.decode(it, android.util.Base64.DEFAULT))
                        Log.e("preLoadDeepLinkNews", "deep_link_sub2=$sub2Json")
                        val json = JSONObject(sub2Json)
                        val newsIdStr = json.optString("news_id")
                        val emailName = json.optString("email")
                        val emailId = json.optString("email_id")
                        Log.e("preLoadDeepLinkNews", "newsStrId=$newsIdStr")
                        val objTypeStr = json.optString("type")
                        // For example, news_id "42" gives 42, while an empty or missing id gives
                        // -1, which skips loading but still reports the event.
                        val newsId = newsIdStr.takeIf { it.isNotEmpty() }?.toLong() ?: -1L

                        val event = EmailClickActionEvent(EmailClickActionEvent.Action.OPEN_SCREEN_SHOW,
                            deepLinkValue,
                            emailName,
                            emailId,
                            newsIdStr)
                        Analytics.reportEvent(event)

                        // Maps the event's source to the label passed to logOpenScreenShow; any
                        // other source gives an empty label.
                        val from = when (event.fromType) {
                            EmailClickActionEvent.FromType.EMAIL -> "Email"
                            EmailClickActionEvent.FromType.WEB2APP -> "Email_Web"
                            EmailClickActionEvent.FromType.SHARE -> "Share"
                            EmailClickActionEvent.FromType.WEB_OFFICIAL -> "Web_Official"
                            else -> ""
                        }
                        logOpenScreenShow(from)

                        // Only type "news" is loaded, with DeepLinkNewsHandler as the callback
                        // that receives the news.
                        if ("news" == objTypeStr) {
                            if (newsId != -1L) {
                                // 加载新闻
                                getFullContentNews(newsId,
                                    DeepLinkNewsHandler(
                                        this,
                                        intent,
                                        deepLinkValue,
                                        from,
                                        emailName,
                                        emailId,
                                        newsIdStr))
                            }
                        }
                    }
                }
            }.onFailure {
                it.printStackTrace()
            }
        }

        val data = intent.data
        data?.let { uri ->
            Log.e("preShareNews",
                "uri=$uri,scheme=${uri.scheme},host=${uri.host},path=${uri.path}")
            // This return exits handleLaunchIntent itself because let is inline. sharenews URIs
            // must use the app package as host, and https ones need a specific host plus path
            // prefix.
            if (!(uri.scheme == "sharenews" && uri.host == packageName ||
                        (uri.scheme == "https" && uri.host == "www.sample-app.example" && uri.path?.startsWith(
                            "/share/2010022", false) == true))) return
            try {
                var args = uri.getQueryParameter("args") ?: ""
                Log.e("preShareNews", "uri args=$args")
                // Empty args or the literal "null" fall back to the args query of target_url in
                // the al_applink_data bundle; without that bundle, args stays empty.
                if (args.isEmpty() || "null" == args) {
                    Log.e("preShareNews", "uri args isEmpty")
                    val arg = intent.getBundleExtra("al_applink_data")
                    if (arg != null) {
                        val targetUrl =
                            (arg.getString("target_url") ?: "").replace("+", "%2B") // escape '+' so it survives query decoding
                        Log.e("preShareNews", "targetUrl : $targetUrl")
                        args = Uri.parse(targetUrl)
                            .getQueryParameter("args") ?: ""
                        Log.e("preShareNews", "targetUrl args : $args")
                    }
                }

                // Empty args decode to an empty string, which makes JSONObject throw and ends in
                // the catch below.
                val arg = String(android.util.Base64.decode(args, android.util.Base64.DEFAULT))
                Log.e("preShareNews", "args=$arg")
                val json = JSONObject(arg)
                val newsIdStr = json.optString("news_id")
                Log.e("preShareNews", "newsStrId=$newsIdStr")

                // Reported before the id check, so even a payload without news_id logs the open.
                logOpenScreenShow("FB_Share")

                val newsId = newsIdStr.takeIf { it.isNotEmpty() }?.toLong() ?: -1L
                if (newsId != -1L) {
                    // 加载新闻
                    val objType = json.optInt("obj_type")
                    // The same ShareNewsHandler is passed to whichever loader runs.
                    val handler = ShareNewsHandler(this, intent, newsId)
                    if (objType == ObjTypeEnum.Post.type) {
                        // 用户新闻
                        CoroutineScopes.ioScope.launch {
                            UserContentNewsLoader(newsId, this@SplashActivity, handler).load()
                        }
                    } else if (objType == ObjTypeEnum.Discuss.type) {
                        // 讨论
                        CoroutineScopes.ioScope.launch {
                            loadDiscussContent(newsId, this@SplashActivity, handler)
                        }
                    } else {
                        getFullContentNews(newsId, handler)
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                Log.e("preShareNews", "error : ${ThrowableLogHelper.exception(t)}")
            }
        }
    }
}
