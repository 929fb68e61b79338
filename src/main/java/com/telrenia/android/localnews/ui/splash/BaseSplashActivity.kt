/*
 * Runs the launch screen. It picks a layout from the stored boot_time launch count and the VIP
 * state, clears push tokens, and syncs the deferred deep link. It also logs where the launch came
 * from and starts loading ads. init, called from onCreate, sets up one of two flows: a first-run
 * or VIP flow that asks for notification permission or waits for data and the open ad, and a
 * weather splash whose loadState observer decides when proceedToAd runs. showAd, adCallback and
 * startPositionUpdates then lead to startMainActivity, which uses startedMain so the next screen
 * is started and this one finished only once.
 */
package com.telrenia.android.localnews.ui.splash

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import app.api.UserCenter
import app.callback.AdManager
import admanager.AdShowCallback
import ads.AdHelper
import app.analytics.Analytics
import config.RemoteConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.ActivitySplash2Binding
import databinding.ActivitySplashBinding
import com.blankj.utilcode.util.TimeUtils
import events.DeeplinkInstall
import events.OpenScreen
import json.JsonConverter
import app.locale.LocaleManager
import location.CityLocator
import com.hjq.permissions.XXPermissions
import app.push2.PushDataSource
import app.splash.adCheckJob
import app.splash.fadeInViewJob
import app.splash.PermissionCallback
import app.splash.SplashPrefsListener
import app.splash.SplashViewModel
import app.splash.startMainActivityJob
import app.template.TemplateUtils
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean


/**
 * Subclasses supply releaseAds and onSplashTimeout and may fill in loadData and bindViews. All
 * flags below are plain fields and are read and written from main-thread callbacks.
 */
abstract class BaseSplashActivity : AppCompatActivity() {

    /**
     * Set only when init inflates activity_splash. It stays null on the first-run or VIP layout,
     * so every use goes through ?.
     */
    var binding: ActivitySplashBinding? = null

    /**
     * Set true by adCallback.onAdDisplayed and reset by startMainActivity. onResume and the 3 s
     * check in showAd read it to tell whether an ad actually appeared.
     */
    var adShown = false

    /**
     * Becomes true the first time loadState carries a non-null first value, so loadData runs at
     * most once.
     */
    var dataReady: Boolean = false

    /**
     * Guard read by startMainActivity.
     */
    var startedMain: Boolean = false

    /**
     * checkedAd makes startPositionUpdates act only once. timeoutHandled makes the loadState
     * observer call proceedToAd only once, whichever branch fires first.
     */
    var checkedAd: Boolean = false
    var timeoutHandled: Boolean = false

    /**
     * Holds the adCheckJob started in onResume. onPause and proceedToAd cancel it.
     */
    var jobHandle: Job? = null

    /**
     * The deferred deep link preferences file and its listener. onDestroy unregisters the
     * listener.
     */
    var deepLinkPrefs: SharedPreferences? = null
    var prefsListener: SplashPrefsListener? = null

    /**
     * initialized keeps the LiveData observers in init from being added twice on this instance.
     * openScreenSource is set in init to the screen type matching the chosen layout.
     */
    var initialized = false
    var openScreenSource = ""

    val logTag: String = "SplashLog"
    val deepLinkKey: String = "key_ddl_deep_link"

    /**
     * adLoadTimeout starts at 3000 ms but is replaced in the weather flow by the remote value,
     * which falls back to 5000. minSplashMs is the shortest time the weather splash stays up.
     */
    var adLoadTimeout = 3000
    var minSplashMs = 2_000

    /** The loading bar shows after this long (ms) and fills by the time the ad wait runs out. */
    val showLoadingDelay = 1000
    /**
     * Recomputed on each read, so it follows the remote timeout. With the defaults it is 3000 +
     * 2000 − 1000 = 4000 ms. With a remote value of 5000 it becomes 5000 + 2000 − 1000 = 6000 ms.
     */
    val loadingDuration: Int
        get() = adLoadTimeout + minSplashMs - showLoadingDelay

    val viewModel: SplashViewModel by viewModels()

    /** Hooks for a splash that shows more once its data is ready or its views are set. */
    open fun loadData() {}
    /**
     * Empty by default. bindViews is called from init right after viewModel.start, and loadData on
     * the first ready data.
     */
    open fun bindViews() {}

    /** Frees the splash's ads once it is gone. */
    abstract fun releaseAds()

    /** Called when the splash has waited its longest for the ad and goes on without it. */
    abstract fun onSplashTimeout()

    /**
     * Unregisters the deep link listener registered in init, then lets the subclass free its ads.
     */
    override fun onDestroy() {
        super.onDestroy()
        deepLinkPrefs?.unregisterOnSharedPreferenceChangeListener(prefsListener)
        releaseAds()
    }

    /**
     * Callback passed to AdHelper.showOpenScreenAd from showAd. Its events feed adShown and the
     * move on to startPositionUpdates.
     */
    val adCallback = object : AdShowCallback {
        override fun onAdShow() {
            // Stores the show time in whole seconds. For example, 12_345_678 ms becomes 12_345.
            val now = System.currentTimeMillis()
            val nowSec: Long = now / 1000

            try {
                MMKV.defaultMMKV()!!.encode("key_ad_open_ad_show_last_time", nowSec)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Closing the ad is one of the paths that moves the splash on. startPositionUpdates
        // ignores repeat calls through checkedAd.
        override fun onAdClosed() {
            this@BaseSplashActivity.startPositionUpdates()
        }

        override fun onAdDisplayed(platformId: Int?) {
            // Recording that an ad really appeared stops the 3 s fallback in showAd from moving on
            // while the ad is on screen.
            adShown = true

            val now = System.currentTimeMillis()
            val nowSec: Long = now / 1000

            try {
                MMKV.defaultMMKV()!!.encode("key_ad_open_ad_show_last_time", nowSec)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Does nothing, so a skipped ad moves on only through onAdClosed or another path.
        override fun onAdSkipped() {}
    }

    val initLock = AtomicBoolean(false)

    // Reports the open screen source only once per activity
    fun logOpenScreenShow(source: String) {
        // The first caller wins. Later calls with a different source are dropped, because the flag
        // never resets.
        if (initLock.compareAndSet(false, true)) {
            UpEventUtils.logEvent("OpenScreen_Show", "From", source)
        }
    }

    /**
     * Wraps the base context with LocaleManager so this activity's resources use the app's chosen
     * locale.
     */
    override fun attachBaseContext(newBase: Context) {
        try {
            super.attachBaseContext(LocaleManager.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The whole launch decision. It must run after super.onCreate, because it inflates layouts,
     * registers observers and may call startMainActivity, which finishes the activity.
     */
    fun init() {
        // boot_time counts launches and is capped at 3 further down. A failed read counts as 0,
        // the same as a fresh install.
        var firstOpened = try {
            MMKV.defaultMMKV()!!.decodeInt("boot_time")
        } catch (e: Exception) {
            e.toString()
            0
        }

        val toMain = MainActivity.isPushIntent(intent)
        // A launch that MainActivity.isPushIntent recognises is not treated as the first session.
        ActivityLifecycleTracker.firstSession = !toMain

        val isVip = UserCenter.isVip
        NotificationUtils.areNotificationsEnabled()

        // The weather splash is shown only from the second launch on and only to non-VIP users.
        // For example, boot_time 0 gives the activity_splash2 layout with privacy links, and a VIP
        // user with boot_time 2 gets neither layout here.
        val needNewSplashPage = firstOpened != 0 && !isVip

        if (needNewSplashPage) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.splash_status))
            val inflate = layoutInflater.inflate(R.layout.activity_splash, null, false)
            binding = ActivitySplashBinding.bind(inflate)
            setContentView(inflate)
        } else {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
            if (firstOpened == 0) {
                val inflate = layoutInflater.inflate(R.layout.activity_splash2, null, false)
                val splash2Binding = ActivitySplash2Binding.bind(inflate)

                setContentView(inflate)

                ViewUtils.setupPrivacyLinks(
                    splash2Binding.privacyService,
                    this
                )
            }
        }

        // Push tokens are cleared both in memory and in MMKV on every launch through this screen.
        PushDataSource.instance.newsPushToken = ""
        PushDataSource.instance.residentToken = ""

        try {
            MMKV.defaultMMKV()!!.encode("key_news_push_token", "")
        } catch (e: Exception) {
            e.toString()
        }

        try {
            MMKV.defaultMMKV()!!.encode("key_resident_push_token", "")
        } catch (e: Exception) {
            e.toString()
        }

        val fcmExtraId = intent.getIntExtra("intent_param_from", -1)
        // Only for this launch source, a non-zero news_id is kept as a pending deep link id. A
        // news_id of 0 means none was passed.
        if (fcmExtraId == 100017) {
            val newsId = intent.getLongExtra("news_id", 0)
            if (newsId != 0L) {
                ActivityLifecycleTracker.pendingDeepLinkId = newsId
            }
        }
        intent?.getIntExtra("intent_param_from", -1)

        // Compares the deep link in the deferred deep link preferences with the copy last saved in
        // MMKV. Only a change is reported and saved, so relaunching with the same link reports
        // nothing.
        deepLinkPrefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0)
        val latestDeepLinks = deepLinkPrefs?.getString("deeplink", "")

        val oldDeepLink = try {
            MMKV.defaultMMKV()!!.decodeString(deepLinkKey) ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        if (oldDeepLink != latestDeepLinks) {
            UpEventUtils.onDeepLinkChanged(latestDeepLinks)
            try {
                MMKV.defaultMMKV()!!.encode(deepLinkKey, latestDeepLinks ?: "")
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Registered after the first comparison so later changes to the file are handled by the
        // listener. onDestroy removes it.
        prefsListener = SplashPrefsListener(this)
        deepLinkPrefs?.registerOnSharedPreferenceChangeListener(prefsListener)

        // viewModel.start runs before bindViews and before the observers below are attached.
        // LiveData still delivers the latest value to an observer when it is attached later.
        viewModel.start(this)

        bindViews()

        // A deep link event saved as JSON is replayed on launch. With nothing stored the string is
        // empty, Gson returns null, and nothing is posted. A parse error also gives null.
        val deepLinkEvent: LoadDeepLink? = try {
            val deepLinkEventJson = try {
                MMKV.defaultMMKV()!!.decodeString("deeplink_event_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            JsonConverter.getGson().fromJson(deepLinkEventJson, LoadDeepLink::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        if (deepLinkEvent != null) {
            UpEventUtils.postDeepLinkEvent(deepLinkEvent)
        }

        // Background work that does not block the splash. It runs on a shared scope, so it is not
        // cancelled when this activity finishes.
        CoroutineScopes.ioScope.launch(Dispatchers.IO) {
            val app = NewsApplication.getApp()
            // On the first launch ever, first_interact_booted is still false. It is set to true
            // and Analytics is re-initialised, so this happens once per install.
            if (!UpEventUtils.firstInteractChecked) {
                val first_interact = try {
                    MMKV.defaultMMKV()!!.decodeBool("first_interact_booted", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!first_interact) {
                    UpEventUtils.firstInteractChecked = true

                    try {
                        MMKV.defaultMMKV()!!.encode("first_interact_booted", true)
                    } catch (e: Exception) {
                        e.toString()
                    }

                    Analytics.initialized = false
                    Analytics.INSTANCE.init(app)
                }
            }
            UpEventUtils.fetchFacebookAppLink(app)

            val user = UserCenter.getUser()
            // With no user yet, the events wait 1.5 s before they are reported.
            if (user == null) {
                delay(1500)
            }

            NewsApplication.getApp()
            Analytics.reportEvent(DeeplinkInstall.create())
            Analytics.reportEvent(OpenScreen())

            TemplateUtils.loadHtmlTemplate()
        }

        // Counts launches up to 3 and stops. For example, 0 becomes 1, 2 becomes 3, and 3 stays 3.
        // So boot_time == 1 afterwards means this is the first launch.
        if (firstOpened < 3) {
            firstOpened++
            try {
                MMKV.defaultMMKV()!!.encode("boot_time", firstOpened)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // If a grade_view entry exists and the review supplement flag is set, the review guide is
        // turned off. Otherwise it is turned on from the second counted launch.
        val reviewSupplement = MmkvStore.getBooleanOrDefault("grade_review_supplement", false)
        if (MMKV.defaultMMKV().containsKey("grade_view") && reviewSupplement) {
            MmkvStore.putBoolean("show_guide_review", false)
        } else {
            if (MmkvStore.getInt("boot_time") >= 2) {
                MmkvStore.putBoolean("show_guide_review", true)
            }
            if (!MmkvStore.getBooleanOrDefault("grade_done", false)) {
                // The dismiss time is checked only when it falls on a different calendar day than
                // today.
                if (DateHelper.formatDate(MmkvStore.getLongOrDefault("grade_review_dismiss_time", 0L)) !=
                    DateHelper.formatDate(System.currentTimeMillis())
                ) {
                    val dismissTime = MmkvStore.getLongOrDefault("grade_review_dismiss_time", 0L)
                    // grade_view is reset only when the review was dismissed at some point, and
                    // DateHelper.daysSince reports at least 4 days (4 − 1 ≥ 3), and there is no
                    // supplement.
                    if (dismissTime != 0L && DateHelper.daysSince(dismissTime) - 1 >= 3 && !reviewSupplement) {
                        MmkvStore.putBoolean("grade_view", false)
                    }
                }
            }
        }

        // On the first launch the source is one of three new-user labels. Source value 2 with a
        // push intent is logged as NewUserNotification.
        if (firstOpened == 1) {
            if (MainActivity.isPushIntent(intent)) {
                if (intent?.getIntExtra("intent_param_from", -1) == 2) {
                    logOpenScreenShow("NewUserNotification")
                } else {
                    logOpenScreenShow("NewUserPush")
                }
            } else {
                logOpenScreenShow("NewUserGuid")
            }
        } else {
            // Maps the launch source to a label. A missing extra (-1) becomes Common, with
            // History=1 when Android marks the launch as coming from recents. Unknown values fall
            // to Others.
            val fromType = intent?.getIntExtra("intent_param_from", -1)
            logOpenScreenShow(
                when (fromType) {
                    -1 -> if (intent != null) {
                        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0) {
                            "Common,History=0"
                        } else {
                            "Common,History=1"
                        }
                    } else {
                        "Common"
                    }
                    2 -> "NotificationBar"
                    20, 3, 12, 14, 15, 5, 6 -> "Push"
                    13 -> "DeskShortCut"
                    100017, 100018 -> "Widget"
                    else -> "Others"
                }
            )
        }

        // Source 15 goes straight to MainActivity after logging. It skips ad loading, the
        // permission flow and the splash animation. The return also keeps the code below from
        // running on a finishing activity.
        if (intent?.getIntExtra("intent_param_from", -1) == 15) {
            startMainActivity()
            return
        }

        // Resets the stored candidates list to empty on each full launch.
        MmkvStore.putArray(
            "mmkv_key_candidates",
            java.util.ArrayList<String>()
        )

        // Ad preloading waits 1 s and is skipped if the activity is already finishing by then.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            if (!isFinishing) {
                AdHelper.preloadAds()
            }
        }

        openScreenSource = if (needNewSplashPage) "Open_Screen" else "Open_Screen_NewUserGuid"

        // Ads load only for non-VIP users whose screen is not behind the lock screen.
        val shouldLoadAd = !UserCenter.isVip && !(NewsApplication.getApp().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
        if (shouldLoadAd) {

            try {
                MMKV.defaultMMKV()!!.decodeInt("boot_time")
            } catch (e: Exception) {
                e.toString()
            }

            val enabled = (NewsApplication.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
            // With notifications on, the open ad loads on every launch and the interstitial from
            // the second launch. With notifications off, both load only from the second launch.
            if (enabled) {
                AdManager.loadAppOpenAd()
                val first_interact = try {
                    MMKV.defaultMMKV()!!.decodeInt("boot_time")
                } catch (e: Exception) {
                    e.toString()
                    0
                }

                if (first_interact > 1) {
                    AdManager.loadInterstitialAd()
                }
            } else {
                val first_interact = try {
                    MMKV.defaultMMKV()!!.decodeInt("boot_time")
                } catch (e: Exception) {
                    e.toString()
                    0
                }

                if (first_interact > 1) {
                    AdManager.loadAppOpenAd()
                    AdManager.loadInterstitialAd()
                }
            }
        }

        // The first-run or VIP flow. There is no weather splash here, and the next step depends on
        // notification permission.
        if (!needNewSplashPage) {
            if (!NotificationUtils.areNotificationsEnabled()) {
                // On Android 13 and later, notification permission is requested and
                // PermissionCallback handles the answer. Older versions cannot be asked, so they
                // go straight to the location guide.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val permissionRequest = XXPermissions.with(this)
                    permissionRequest.permission("android.permission.POST_NOTIFICATIONS")
                    permissionRequest.request(PermissionCallback(this))
                } else {
                    startLocation(false)
                }
                // Stores today's formatted date as the day the permission guide was shown.
                val today = DateHelper.formatDate(System.currentTimeMillis())
                try {
                    MMKV.defaultMMKV()!!.encode("permission_guide_auto_start_show", today)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {

                lifecycleScope.launch(Dispatchers.IO) {

                    // 最多5s
                    var waitedMillis = 0

                    // Polls once a second for up to 5 s. It ends early by jumping the counter to
                    // 5000 once ready data exists and the open ad is both ready and fully loaded.
                    // For example, if everything is ready at the 2 s check, it stops there.
                    while (waitedMillis < 1000 * 5) {
                        val appOpenAdReady = AdManager.isAppOpenAdReady()
                        val appOpenAdLoaded = AdManager.appOpenAd.isLoadComplete()

                        if (viewModel.readyData.value != null && appOpenAdReady && appOpenAdLoaded) {
                            waitedMillis = 1000 * 5
                            continue
                        }
                        delay(1000)
                        waitedMillis += 1000
                    }

                    // startLocation touches the activity and the ad SDK, so it is moved back to
                    // the main thread. Passing true makes it show the ad instead of opening the
                    // guide.
                    withContext(Dispatchers.Main) {
                        startLocation(true)
                    }
                }
            }
        } else {
            // The weather splash. It fills city, unit and date at once, and fills temperature and
            // icon when weather arrives.
            refreshCity()

            binding?.tvTempUnit?.text = WeatherConst.getUnit()
            binding?.tvDate?.text = TimeUtils.date2String(Date(), "MM/dd")

            if (!initialized) {
                // Refreshes the city on every update. A null value, such as the one left by
                // onSaveInstanceState, changes nothing else.
                viewModel.weatherInfo.observe(this@BaseSplashActivity) { info ->
                    refreshCity()
                    if (info != null) {
                        info.main?.also { main ->
                            binding?.tvTemp?.text = main.tempDes
                            binding?.tvTempUnit?.text = WeatherConst.getUnit()
                        }

                        binding?.icWeather?.setImageResource(info.resId)
                    }
                }
            }

            // Replaces the 3000 ms default before the observer below compares progress with it. A
            // missing or non-numeric remote value gives 5000.
            adLoadTimeout = try {
                Integer.parseInt(RemoteConfig.getString("AD_ScreenLoad_Time") ?: "5000")
            } catch (e: Exception) {
                Integer.parseInt("5000")
            }

            if (!initialized) {
                // loadState carries three values: data (first), elapsed progress in ms (second)
                // and a ready flag (third). Whichever branch fires first sets timeoutHandled, so
                // proceedToAd runs only once.
                viewModel.loadState.observe(this@BaseSplashActivity) {
                    it?.let { evt ->
                        if (evt.first != null) {
                            if (!dataReady) {
                                loadData()
                            }
                            dataReady = true
                        }
                        val viewProgress = evt.second?.toInt()
                        // Timeout path. With a remote timeout of 5000, progress of 7000 (5000 +
                        // 2000) triggers onSplashTimeout and then moves on without waiting further
                        // for the ad.
                        if (viewProgress != null && (viewProgress >= adLoadTimeout + minSplashMs) && !timeoutHandled) {
                            timeoutHandled = true
                            onSplashTimeout()
                            proceedToAd()
                        } else if (evt.third == true && evt.second != null && !timeoutHandled && evt.second!!.toInt() >= minSplashMs) {
                            timeoutHandled = true
                            binding?.loadBar?.progress = 100

                            proceedToAd()
                        }
                    }
                }
            }

            initialized = true

            // Loads the cached open screen titles. The count is stored under the _array_index key,
            // and each title is a JSON string under the base key plus its index. Empty entries are
            // skipped.
            binding?.also {
                val titles = ArrayList<String>()
                try {
                    var tempValue = ""
                    try {
                        val len = try {
                            MMKV.defaultMMKV()!!.decodeInt("key_for_open_screen_title_list_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }
                        for (i in 0 until len) {
                            val key = "key_for_open_screen_title_list$i"
                            tempValue = try {
                                MMKV.defaultMMKV()!!.decodeString(key) ?: ""
                            } catch (e: Exception) {
                                e.toString()
                                ""
                            }

                            if (!TextUtils.isEmpty(tempValue)) {
                                titles.add(JsonConverter.getGson().fromJson(tempValue, object : TypeToken<String>() {}.type))
                            }
                        }
                    } catch (e: Throwable) {
                        // Broken cached array: report it and clear all of its entries
                        FirebaseCrashlytics.getInstance()
                            .setCustomKey("User", UserCenter.getUser()?.toString() ?: "")

                        FirebaseCrashlytics.getInstance()
                            .setCustomKey(
                                "Data", "MMKV getArray key key_for_open_screen_title_list, " +
                                        "tempValue $tempValue, class ${String::class}"
                            )

                        FirebaseCrashlytics.getInstance().recordException(e)

                        // The count is read again so every indexed entry is removed, then the
                        // count key itself is removed. The next launch then starts with no cached
                        // titles.
                        MMKV.defaultMMKV()!!.let { mmkv ->
                            val len = try {
                                MMKV.defaultMMKV()!!.decodeInt("key_for_open_screen_title_list_array_index")
                            } catch (e: Exception) {
                                e.toString()
                                0
                            }
                            for (i in 0 until len) {
                                val key = "key_for_open_screen_title_list$i"
                                mmkv.removeValueForKey(key)
                            }

                            mmkv.removeValueForKey("key_for_open_screen_title_list_array_index")
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                }

                val items = arrayListOf<View>(
                    it.tvDate,
                    it.clWeather,
                    it.vLine,
                    it.llNews1,
                    it.llNews2,
                    it.llNews3
                )

                // Splits the minimum splash time evenly over the six views. For example, 2000 / 6
                // = 333.3 is truncated to 333 ms per view.
                val durationMs = (minSplashMs * 1f / items.size).toLong()

                lifecycleScope.launch(block = fadeInViewJob(items, it, titles, durationMs))

            }
        }
    }

    /**
     * Window setup comes before super.onCreate and init, so the layout is drawn edge to edge
     * behind a transparent status bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        with(window) {
            clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = android.graphics.Color.TRANSPARENT

            val statusBarTag = "TAG_STATUS_BAR"
            // A view tagged TAG_STATUS_BAR, sized to the system status bar height, is reused if
            // the content frame already has one. Otherwise one is added. Either way it is made
            // visible and transparent.
            val contentFrameLayout = findViewById<android.view.ViewGroup>(android.R.id.content)!!
            val fakeStatusBarView = contentFrameLayout.findViewWithTag<android.view.View>(statusBarTag)
            if (fakeStatusBarView != null) {
                if (fakeStatusBarView.visibility == android.view.View.GONE) {
                    fakeStatusBarView.visibility = android.view.View.VISIBLE
                }
                fakeStatusBarView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            } else {
                val statusBarView = View(this@with.context)
                val resources: Resources = Utils.getApp().resources
                statusBarView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
                )
                statusBarView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                statusBarView.tag = statusBarTag
                contentFrameLayout.addView(statusBarView)
            }
            // Clears the light status bar flag so the status bar icons are drawn light on the
            // splash.
            decorView.systemUiVisibility = decorView.systemUiVisibility and android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        ViewUtils.onBeforeCreate()

        super.onCreate(savedInstanceState)

        init()

        with(window) {
            // After init sets the content, sticky immersive mode is added so bars revealed by a
            // swipe hide again.
            decorView.systemUiVisibility = decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = android.graphics.Color.TRANSPARENT;
        }
        actionBar?.hide()
    }

    override fun onPause() {
        super.onPause()
        // Stops the ad check while the activity is paused. onResume starts a new one.
        jobHandle?.cancel(null)
    }

    override fun onResume() {
        super.onResume()

        // A fresh adCheckJob is started on each resume, and jobHandle keeps it so it can be
        // cancelled.
        jobHandle = lifecycleScope.launch(block = adCheckJob())

        // Returning from a displayed ad moves the splash on here. checkedAd stops this from
        // repeating onAdClosed's work.
        if (adShown) {
            startPositionUpdates()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nulls every LiveData value, so observers on a recreated activity start from null instead
        // of replaying the last weather, progress or data.
        viewModel.weatherInfo.value = null
        viewModel.loadState.value = null
        viewModel.extraData.value = null
        viewModel.readyData.value = null
        viewModel.cacheData.value = null
    }

    /**
     * Cancels the ad check and removes the two cached MMKV entries before showing the ad. Both
     * callers set timeoutHandled first, so this runs once per instance.
     */
    private fun proceedToAd() {
        jobHandle?.cancel(null)

        try {
            MMKV.defaultMMKV()!!.removeValueForKey("restore_main_bean")
        } catch (e: Exception) {
            e.toString()
        }

        try {
            MMKV.defaultMMKV()!!.removeValueForKey("deep_link_livedata")
        } catch (e: Exception) {
            e.toString()
        }

        showAd()
    }

    /**
     * Back presses are swallowed. Within this class the activity finishes only in
     * startMainActivity.
     */
    override fun onBackPressed() {}

    /**
     * target defaults to MainActivity. startLocation(false) passes NewGuideLocationActivity
     * instead.
     */
    fun startMainActivity(target: Class<*> = MainActivity::class.java) {
        // Several paths lead here, and startedMain makes sure MainActivity (or the first-run guide)
        // is started and this activity finished only once.
        if (!startedMain) {
            startedMain = true
            val mainActivityIntent = Intent(
                this@BaseSplashActivity,
                target
            )

            // Copies the launch extras and action, so push and deep link data reach the next
            // screen.
            val extras = intent?.extras
            if (extras != null) {
                mainActivityIntent.putExtras(extras)
            }

            val action = intent?.action
            if (action != null) {
                mainActivityIntent.action = action
            }
            intent?.getIntExtra("intent_param_from", -1)

            startActivity(mainActivityIntent)

            // Runs on the shared IO scope, so it keeps running after finish() below.
            CoroutineScopes.ioScope.launch(block = startMainActivityJob())

            adShown = false

            finish()
        }
    }

    /**
     * Refreshes the location first in both cases. With showAdAfter true it goes on to the ad;
     * otherwise it opens the location guide.
     */
    fun startLocation(showAdAfter: Boolean = false) {
        CityLocator.refreshLocation(this)
        if (showAdAfter) {
            showAd()
        } else {
            startMainActivity(NewGuideLocationActivity::class.java)
        }
    }

    /**
     * The shared exit once the ad is finished or skipped. checkedAd lets only the first of
     * onAdClosed, onResume, showAd's fallback or a not-shown ad act.
     */
    fun startPositionUpdates() {
        if (checkedAd) {
            return
        }
        checkedAd = true

        val bootAfterUninstall = try {
            MMKV.defaultMMKV()!!.decodeInt("boot_time")
        } catch (e: Exception) {
            e.toString()
            0
        }

        // Launches after the first go straight to MainActivity. The first launch (boot_time 1)
        // goes to the location guide. On Android 13 and later this happens only if notifications
        // are enabled; otherwise it returns with checkedAd already set.
        if (bootAfterUninstall != 1) {
            startMainActivity()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!NotificationUtils.areNotificationsEnabled()) {
                    return
                } else {
                    startLocation()
                }
            } else {
                startLocation()
            }
        }
    }

    /**
     * The screen type follows boot_time: 1 gives Open_Screen_NewUserGuid, and any other count
     * gives Open_Screen.
     */
    fun showAd() {

        val firstOpened = try {
            MMKV.defaultMMKV()!!.decodeInt("boot_time")
        } catch (e: Exception) {
            e.toString()
            0
        }

        val currentScreenType = if (firstOpened == 1) {
            "Open_Screen_NewUserGuid"
        } else {
            "Open_Screen"
        }

        val shown = AdHelper.showOpenScreenAd(this@BaseSplashActivity, currentScreenType, adCallback)

        // If no ad is shown, the splash moves on at once.
        if (!shown) {
            startPositionUpdates()
        } else {

            // If the show call succeeded but onAdDisplayed has not set adShown within 3 s, the
            // splash moves on anyway.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(3000)

                withContext(Dispatchers.Main) {
                    if (!adShown) {
                        startPositionUpdates()
                    }
                }
            }
        }
    }

    /**
     * Called from init and on every weatherInfo update. It does nothing when the weather layout is
     * not in use.
     */
    fun refreshCity() {
        binding?.tvCity?.text = CityLocator.getDisplayCityName()
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
