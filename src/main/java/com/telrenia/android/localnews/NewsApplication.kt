/*
 * Sets up the news app's process: attachBaseContext prepares MMKV storage, the first-boot
 * timestamp, locale wrapping, multidex and a crash handler, and onCreate then wires storage flags,
 * weather units, activity tracking, analytics, ads and logging. Heavier set-up runs off the main
 * thread in initializeInBackground, which schedules two periodic WorkManager jobs, configures
 * Firebase Remote Config once and then switches to the main thread for InitOnMainProcessCoroutine.
 * The companion object holds process-wide state: the INSTANCE reference behind the static
 * accessors, flags such as isPortrait and initDone, and cached config values that start at -1.
 * AppHelper reads the stored app config JSON and falls back to defaults when it is missing or
 * cannot be parsed.
 */
package com.telrenia.android.localnews

import activitystack.ActivityStack
import activitystack.ActivityStackCallbacks
import activitystack.ActivityStackManager
import ads.AdHelper
import app.analytics.Analytics
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.os.Process
import androidx.multidex.MultiDex
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import appcontext.AppContextHolder
import appinit.AppInitHelper
import applog.AppLogger
import appstate.AppActivityObserver
import app.callback.AdManager
import app.callback.InsertLoadListener
import app.callback.MetaPreloadListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telrenia.android.localnews.core.push.task.BackgroundWorker
import com.telrenia.android.localnews.core.push.task.PushWorker
import com.telrenia.android.localnews.fcm.FcmPushActivity
import com.telrenia.android.localnews.service.JobSchedulerLiveService
import app.notify.ResidentNoticeCallback
import app.push2.PushDataSource
import com.telrenia.android.localnews.model.ImageLoadBean
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsLockActivity
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.nszb.NSZB
import com.tencent.mmkv.MMKV
import json.JsonConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleManager
import app.startup.InitDelayCoroutine
import app.startup.InitOnMainProcessCoroutine
import app.startup.PostStartupCoroutine
import logconfig.LogConfig
import app.notify.NotificationHelper
import app.push.NormalPushActivity
import app.push.WeatherPushActivity
import config.RemoteConfig
import app.deeplink.DensityUtils
import startup.AppStartup
import app.store.ForceUpdateGuard
import app.store.MmkvCache
import app.deeplink.CoroutineScopes
import com.petterp.floatingx.FloatingX
import floatmenu.FloatMenuView
import com.telrenia.android.localnews.br.R
import app.tts.TtsReceiver
import app.deeplink.CrashHandler
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import utils.WebViewUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Both overrides set INSTANCE, so the companion accessors work from attachBaseContext onward;
 * reading them before that throws UninitializedPropertyAccessException because INSTANCE is
 * lateinit.
 */
class NewsApplication : Application() {
    /**
     * This state lasts for the life of the process; for the config getters below, -1 means the
     * cache is empty, so they read storage only while their field still holds -1.
     */
    companion object {
        /**
         * Set when the base context is attached (the host may create the manifest's receivers
         * before onCreate) and again at the start of onCreate.
         */
        lateinit var INSTANCE: NewsApplication
        /**
         * One AppHelper serves the companion's config getters, which delegate to it instead of
         * reading storage themselves.
         */
        val appHelper = AppHelper()
        val imageLoadCache = ArrayList<ImageLoadBean>()

        var isAppInForeground = false
        var firstLaunchTimestamp: Long = -1
        var lastLaunchTimestamp: Long = -1
        var sessionStartTime: Long = 0
        val timestampMap = HashMap<String, Long>()
        var cachedUserType = -1
        var cachedLaunchCount = -1
        var cachedPushCount = -1
        var cachedPushExpire = -1
        var cachedPushDataEffectiveDays = -1
        var cachedFlagF = -1
        var cachedFlagG = -1
        var isPortrait = true
        var initDone = false
        var cachedUnlockPushShowCount = -1
        var cachedSupplyPushByMedia = -1
        var cachedMaxSysNoticeShowSize = -1
        var clearCacheDays = -1
        var lastNewsAutoId = -1L
        var lastNewsId = -1L
        var detailShowTime = 0L
        var detailEnterTime = 0L
        var lastBackgroundTime = 0L
        var canFinish = false
        var isJumpToSystemPage = false
        var openedAppSettings = false
        var liveServiceRunning = false

        // The application under the names its callers use.
        @JvmStatic
        fun getInstance(): NewsApplication = INSTANCE
        @get:JvmName("instance")
        val instance: NewsApplication get() = INSTANCE
        fun get(): NewsApplication = INSTANCE
        fun getApp(): NewsApplication = INSTANCE
        fun application(): NewsApplication = INSTANCE
        @get:JvmName("applicationValue")
        val application: NewsApplication get() = INSTANCE
        fun getContext(): Context = INSTANCE
        @get:JvmName("context")
        val context: Context get() = INSTANCE
        fun getAppContext(): Context = INSTANCE.applicationContext
        fun appContext(): Context = INSTANCE.applicationContext
        @get:JvmName("appContextValue")
        val appContext: Context get() = INSTANCE.applicationContext

        fun isDayNightMode(): Boolean = appHelper.isDayNightMode()
        /**
         * Reads the same stored DAY_NIGHT_MODE flag as isDayNightMode.
         */
        fun isNightMode(): Boolean = appHelper.isDayNightMode()
        fun getPushDataEffectiveDays(): Int = appHelper.getPushDataEffectiveDays()
        fun getPushExpireTime(): Long = appHelper.getPushExpireMillis()
        fun getPushExpireMillis(): Long = appHelper.getPushExpireMillis()
        fun reportUserType() = appHelper.reportUserType()

        /** The config's supplyPushByMedia (1, the default, is on), read once like the other cached values. */
        val supplyPushByMedia: Boolean
            get() {
                // Once the config supplies another value, later calls return it without touching
                // storage.
                if (cachedSupplyPushByMedia == -1) {
                    // A missing key gives an empty string, which Gson parses to null; that, a
                    // parse exception or an absent field all fall through to 1.
                    cachedSupplyPushByMedia = try {
                        JsonConverter.gson().fromJson(MMKV.defaultMMKV().decodeString("key_app_config") ?: "", AppConfig::class.java)
                    } catch (e: Exception) {
                        null
                    }?.supplyPushByMedia ?: 1
                }
                // Any stored value other than 1, such as 0, turns supplying push by media off.
                return cachedSupplyPushByMedia == 1
            }

        /** Marks the start's set-up done once the user is loaded (SplashUserLoader calls it). */
        fun initialize() {
            initDone = true
        }

        /**
         * Brings up the resident notice: the live service that posts it (from: 3 screen on, 4
         * unlock); a refresh (0 screen on's, 1 the notice's button or the service's) posts the
         * next resident news in it.
         */
        fun showResident(from: Int) {
            JobSchedulerLiveService.scheduleJob(INSTANCE)
            // The news fetch runs on the IO scope, so the caller does not wait for it; sources 3
            // and 4 only schedule the job.
            if (from < 3) CoroutineScopes.ioScope.launch { PushDataSource.instance.getResidentNews(ResidentNoticeCallback()) }
        }

        /** The float view's speak button shows, as its selected state, whether a news item is being read. */
        fun refreshState() {
            (FloatingX.controlOrNull("tts")?.getView() as? FloatMenuView)?.findCachedView(R.id.action_speek)?.isSelected = TtsReceiver.hasNews()
        }

        /**
         * Launched on the IO dispatcher from onCreate and runs alongside the rest of onCreate, so
         * no later step in onCreate can count on it having finished.
         */
        suspend fun initializeInBackground(application: NewsApplication) {
            // When the force-update guard reports the app as stopped, the process ends itself
            // before any of the set-up below starts.
            if (ForceUpdateGuard.isUsedAppStopped()) {
                Process.killProcess(Process.myPid())
                return
            }
            // A failing AppInitHelper is only printed, so the workers and remote config below are
            // still set up.
            try {
                AppInitHelper.init(application)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Cancelling by tag before each enqueue keeps one periodic BackgroundWorker, rather
            // than adding another on every process start.
            WorkManager.getInstance(application).cancelAllWorkByTag("BackgroundWorker")
            // WorkManager's minimum periodic interval is 15 minutes, so PushWorker below runs at
            // that floor and this worker every 29 minutes.
            val backgroundWorker = PeriodicWorkRequest.Builder(BackgroundWorker::class.java, 29L, TimeUnit.MINUTES)
                .addTag("BackgroundWorker").build()
            WorkManager.getInstance(application).enqueue(backgroundWorker)

            WorkManager.getInstance(application).cancelAllWorkByTag("PushWorker")
            val backgroundPushWorker = PeriodicWorkRequest.Builder(PushWorker::class.java, 15L, TimeUnit.MINUTES)
                .addTag("PushWorker").build()
            WorkManager.getInstance(application).enqueue(backgroundPushWorker)

            try {
                // The flag is set before the set-up, so later calls skip this block even when
                // something below throws.
                if (!RemoteConfig.initialized) {
                    RemoteConfig.initialized = true
                    val remoteConfig = FirebaseRemoteConfig.getInstance()
                    // 43200 seconds is 12 hours, so fetches within that time of the last
                    // successful fetch are served from the cached values.
                    val settings = FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(43200L)
                        .build()
                    remoteConfig.setConfigSettingsAsync(settings)
                    // These defaults answer reads until a fetch activates server values; most are
                    // strings, but NewsDetails_AD_CDTime is the Int 60.
                    remoteConfig.setDefaultsAsync(
                        mapOf(
                            "NewsDetails_AD_CDTime" to 60,
                            "LoadPictureDataSwitch" to "0",
                            "AD_ScreenLoad_Time" to "5000",
                            "Sys33_NewUserGuidABTest" to "1",
                            "MetaUnuse" to "1",
                            "MetaLoadStartTime" to "8",
                            "MetaLoadEndTime" to "20",
                            "IsFullscreen" to "1",
                            "InAdCD_Time" to "3"
                        )
                    )
                    // fetchAndActivate activates the values as soon as the fetch completes, and
                    // getToken(true) forces a fresh installation token; both listeners are empty,
                    // so nothing here waits on either task.
                    remoteConfig.fetchAndActivate().addOnCompleteListener { }
                    FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // InitOnMainProcessCoroutine runs on the main thread; once it returns, the permission
            // check below runs back on the caller's IO context.
            withContext(Dispatchers.Main) {
                InitOnMainProcessCoroutine(application)
            }

            PermissionStatusEvent.checkPermissionStatus()
        }
    }

    /**
     * Reads app settings from the default MMKV store; the config getters parse the JSON under
     * key_app_config and cache the result in the companion's fields, so every AppHelper instance
     * shares one cache.
     */
    class AppHelper {
        fun getInstance(): Application = INSTANCE
        @get:JvmName("instance")
        val instance: Application get() = INSTANCE
        fun getApplication(): Application = INSTANCE
        @get:JvmName("application")
        val application: Application get() = INSTANCE
        fun getApp(): Application = INSTANCE
        fun getContext(): Context = INSTANCE
        @get:JvmName("context")
        val context: Context get() = INSTANCE
        fun getAppContext(): Context = INSTANCE.applicationContext
        fun appContext(): Context = INSTANCE.applicationContext
        fun getSystemService(name: String): Any? = INSTANCE.getSystemService(name)

        fun getPushExpireMillis(): Long {
            // A missing key leaves configJson empty, for which Gson returns null; a parse error
            // also gives null, so both cases reach the default below.
            if (cachedPushExpire == -1) {
                val appConfig = try {
                    var configJson = ""
                    try {
                        val savedJson = MMKV.defaultMMKV().decodeString("key_app_config")
                        if (savedJson != null) {
                            configJson = savedJson
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    JsonConverter.gson().fromJson(configJson, AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }

                // Example: with pushExpire absent, the value is 10800 seconds, and the return
                // below turns it into 10,800,000 ms, which is three hours.
                cachedPushExpire = appConfig?.pushExpire ?: 10800
            }
            // Multiplying by the Long 1000L keeps the product in Long, so a large number of
            // seconds cannot overflow Int.
            return cachedPushExpire * 1000L
        }

        /**
         * Follows the same read-and-cache path as getPushExpireMillis, but returns the value as
         * stored, in days, with 1 as the default.
         */
        fun getPushDataEffectiveDays(): Int {
            if (cachedPushDataEffectiveDays == -1) {
                val appConfig = try {
                    var configJson = ""
                    try {
                        val savedJson = MMKV.defaultMMKV().decodeString("key_app_config")
                        if (savedJson != null) {
                            configJson = savedJson
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    JsonConverter.gson().fromJson(configJson, AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }

                cachedPushDataEffectiveDays = appConfig?.pushDataEffectiveDays ?: 1
            }
            return cachedPushDataEffectiveDays
        }

        /**
         * A missing key and a storage failure both give false.
         */
        fun isDayNightMode(): Boolean = try {
            MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        fun reportUserType() {
            try {
                MMKV.defaultMMKV().decodeInt("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }
            // A missing key reads as 0, and a failed read also leaves 0.
            var userType = 0
            try {
                userType = MMKV.defaultMMKV().decodeInt("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }

            // Only user type 3 is passed to UpEventUtils.saveUserType; any other type, including
            // 0, is not saved here.
            if (userType == 3) {
                UpEventUtils.saveUserType(userType)
            }
        }
    }

    /**
     * Runs before onCreate, so it sets INSTANCE and starts MMKV first; every storage read after
     * MMKV.initialize depends on that call.
     */
    override fun attachBaseContext(base: Context) {
        var context = base
        INSTANCE = this

        MMKV.initialize(context)
        var firstTimestamp = 0
        try {
            firstTimestamp = MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
        } catch (e: Exception) {
            e.toString()
        }

        // A value of 0 means no first-boot time has been stored yet, so the current time is saved
        // once and kept on later launches.
        if (firstTimestamp == 0) {
            // Seconds instead of milliseconds keep the value within Int: 1,700,000,000,000 ms
            // becomes 1,700,000,000, below Int's maximum of 2,147,483,647.
            firstTimestamp = (System.currentTimeMillis() / 1000).toInt()

            try {
                MMKV.defaultMMKV().encode("key_boot_first_timestamp", firstTimestamp)
            } catch (e: Exception) {
                e.toString()
            }
        }

        try {
            // The system's first preferred locale is recorded in LocaleManager before the wrapping
            // below hands it the base context.
            var defaultLocale = LocaleList.getDefault().get(0)
            defaultLocale.toString()
            defaultLocale.toString()
            LocaleManager.defaultLocale = defaultLocale
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The wrapped context becomes this Application's base, so its resources come from whatever
        // LocaleManager.wrapContext returns.
        super.attachBaseContext(LocaleManager.wrapContext(context))

        try {
            // MultiDex.install needs the attached base context, so it comes after
            // super.attachBaseContext; a failure here or in the WebView directory set-up is only
            // printed.
            MultiDex.install(this)
            WebViewUtils.fixWebViewDataDirectory(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // CrashHandler becomes the handler for every thread in the process that has no
        // uncaught-exception handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps isPortrait current after rotation; onCreate sets the starting value.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onCreate() {
        super.onCreate()

        INSTANCE = this

        // When key_update_app_now is set, the stored auth model is cleared to null on this start.
        if (MmkvStore.getBoolean("key_update_app_now")) {
            MmkvStore.putObject("key_auth_model", null)
        }

        ForceUpdateGuard.cachedPackage = "com.telrenia.android.localnews.br.upgrade.action"
        ForceUpdateGuard.onKillCallback = java.util.function.Consumer { }

        MmkvCache.init(this)
        AppContextHolder.application = applicationContext as Application
        NSZB.A(this)

        // 获取天气单位
        var isFahrenheit = if ("BR" == "US") 0 else 1
        try {
            // A unit saved under weather_unit_typeBR overrides the default; a failed read keeps
            // the default, and the result is applied through WeatherConst.changeUnit.
            isFahrenheit = MMKV.defaultMMKV().decodeInt("weather_unit_typeBR", isFahrenheit)
        } catch (e: Exception) {
            e.toString()
        }

        WeatherConst.changeUnit(isFahrenheit)


        // Records the time of the first start once; 0 means nothing is stored yet, so later starts
        // leave the value unchanged.
        if (MmkvStore.getLongOrDefault("permission_guide_first_day", 0L) == 0L) {
            MmkvStore.putLong("permission_guide_first_day", System.currentTimeMillis())
        }

        // Background set-up starts here on IO with the shared error handler and runs concurrently
        // with every later step of onCreate.
        CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
            initializeInBackground(this@NewsApplication)
        }


        val activityObserver = AppActivityObserver()
        ActivityStack.application = this
        // The manager, the application and the callbacks point at each other: the callbacks are
        // registered on the application and also handed to the manager, and the observer is added
        // to ActivityStack last.
        val activityStackManager = ActivityStackManager()
        ActivityStack.manager = activityStackManager
        val stackApplication = ActivityStack.application
        activityStackManager.application = stackApplication
        val activityStackCallbacks = ActivityStackCallbacks()
        stackApplication.registerActivityLifecycleCallbacks(activityStackCallbacks)
        activityStackManager.callbacks = activityStackCallbacks
        ActivityStack.addObserver(activityObserver)
        NotificationHelper.createNotificationChannels(this)

        registerActivityLifecycleCallbacks(
            ActivityLifecycleTracker().apply {
                val activityNames = arrayListOf(
                    NotifySplashActivity::class.java.name,
                    NormalPushActivity::class.java.name,
                    WeatherPushActivity::class.java.name,
                    MorningNightPaperActivity::class.java.name,
                    HotCommentNewsPushActivity::class.java.name,
                    RetainNewsPushActivity::class.java.name,
                    FcmPushActivity::class.java.name,
                    HistoryTodayNewsLockActivity::class.java.name,
                    DensityUtils::class.java.name,
                    ElectionSubscriptionLockActivity::class.java.name
                )
                // Clearing before addAll replaces the tracker's ignore list instead of adding to
                // any earlier entries.
                ignoredActivityNames.clear()
                ignoredActivityNames.addAll(activityNames)
            }
        )

        if (!MmkvStore.getBoolean("key_gy_from")) {
            Analytics.setAttributionListener(ConversionDataListener(this))
        }
        isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // AppStartup receives the application through appHelper, which returns INSTANCE, already
        // set above.
        AppStartup.init(appHelper.getInstance(), null)

        AdHelper.adInitialized = AdManager.initAdSdk(this)

        val hasPreload = MmkvStore.getBooleanOrDefault("key_preload_ad", false)
        if (!hasPreload) {
            // The flag is written before any loading starts, so the preload is tried on at most
            // one start while the flag stays stored, even if the loads fail or ads are skipped.
            MmkvStore.putBoolean("key_preload_ad", true)

            if (!AdHelper.shouldSkipAd()) {
                AdManager.appOpenAdSecond.getPlacementId()
                AdManager.appOpenAdSecond.loadAd(false, MetaPreloadListener())

                AdManager.interstitialAdSecond.getPlacementId()
                AdManager.interstitialAdSecond
                    .loadAd(false, InsertLoadListener())
                AdHelper.preloadMetaAds()
            }
        }
        // While LogConfig.logger is null, calls such as the event bus's logger?.log do nothing;
        // these lines set it near the end of onCreate.
        val appLogger = AppLogger()
        LogConfig.application = this
        LogConfig.logger = appLogger
        LogConfig.enabled = true
        // Post-startup work starts last, on IO, after every synchronous step above, and runs
        // concurrently with initializeInBackground.
        CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
            PostStartupCoroutine(this@NewsApplication)
        }
    }

    /**
     * Returns this instance itself; the companion versions return INSTANCE, which is the same
     * object once it has been set.
     */
    fun getApp(): NewsApplication = this
    fun getContext(): Context = this

    /** The set-up that waits until the start is done (PostStartupCoroutine calls it). */
    fun initDelay() {
        InitDelayCoroutine(this)
    }
}
