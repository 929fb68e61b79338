/*
 * Shows a weather detail screen for the current city: header temperatures, an air-quality gauge,
 * optional index rows, daily and hourly forecasts, a recommended news list and two native ad
 * slots. The base activity calls the init and setupViews hooks. init sizes the toolbar, wires the
 * news adapter and asks both view models for data. setupViews registers click handlers and
 * LiveData observers that redraw the views each time a view model publishes. Location events
 * refresh the weather and rerun the alert loader, while onResume and scroll changes decide the ad
 * slots. Flags stored in MMKV stop the widget tip and the first-back notification prompt from
 * repeating.
 */
package com.telrenia.android.localnews.ui.home.weather

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import adapter.SmallNewsListAdapter
import ads.AdCallback
import ads.AdHelper
import app.event.BaseBindingActivity
import app.callbacks.ResultDispatcher
import databinding.ActivityWeatherDetailBinding
import decor.GridDividerDecoration
import app.widget.NewsWidgetHelper
import eventbus.observeEvent
import eventbus.postEvent
import location.CityLocator
import app.newsdetail2.NewsDetailViewModel
import app.popup.AddWeatherWidgetTipPop
import app.popup.HotNewsPop
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenu
import app.popup.ToolbarPopMenuType
import app.popup.WeatherUnitMenuListener
import app.news.repository2.WeatherRepository
import app.deeplink.DeviceUtils
import app.deeplink.UpEventUtils
import app.deeplink.dpToPx
import app.deeplink.setOnSingleClickListener
import weather.detail.AdBannerListener
import weather.detail.ImageLoadHandler
import weather.detail.ItemClickHandler
import weather.detail.LoadingDismisser
import weather.detail.ShowBottomDialogAction
import weatherdetail.WeatherViewModel
import weather.detail.AlertWeatherLoader
import weatherdetail.showWeatherAlert
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.ShowNoticePermissionDialogEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

/**
 * hasToolbar returns false, and init instead pushes the layout's own toolbar view below the status
 * bar by giving it a top margin.
 */
class WeatherDetailActivity: BaseBindingActivity<ActivityWeatherDetailBinding>() {

    /**
     * Registered in init and null until then, so startToSettings does nothing if it runs before
     * registration.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created in createExtraItems and driven by the topNews observer; it stays null until the base
     * class asks for extra items.
     */
    var hotNewsPop: HotNewsPop? = null
    /**
     * The viewModels delegate scopes both view models to this activity, so they outlive
     * configuration changes while the observers here are re-registered.
     */
    private val weatherViewModelStore by viewModels<WeatherViewModel>()
    private val newsViewModelStore by viewModels<NewsDetailViewModel>()
    /**
     * Assigned in init; the newsList observer skips submitting while it is still null.
     */
    private var adapter: SmallNewsListAdapter? = null

    /**
     * Native ad holders for the two slots; each is destroyed before its slot is reloaded and again
     * in onDestroy.
     */
    private var firstAd: AdHelper.NativeAdHolder? = null
    private var secondAd: AdHelper.NativeAdHolder? = null

    /**
     * Returns a one-element list holding a new HotNewsPop and keeps the same instance in
     * hotNewsPop for the topNews observer.
     */
    override fun createExtraItems(): List<Any> {
        val weatherNewsExtraItems: ArrayList<Any> = arrayListOf()
        hotNewsPop = HotNewsPop(this)
        return arrayListOf<Any>().apply {
            hotNewsPop?.let { add(it) }
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityWeatherDetailBinding {
        // attachToParent is false, so the inflated root is not added to parent here.
        return ActivityWeatherDetailBinding.inflate(layoutInflater, parent, false)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun setupViews() {
        // Both the whole notice bar and its optional open button lead to notification settings;
        // findViewById may return null, in which case only the bar is clickable.
        binding.noticeLayout.root.setOnSingleClickListener {
            startToSettings()
        }
        binding.noticeLayout.root.findViewById<View>(R.id.action_open)?.setOnSingleClickListener {
            startToSettings()
        }
        binding.actionBack.setOnSingleClickListener { onBackPressed() }
        binding.changeCity.setOnSingleClickListener {
            LocationActivity.start(this, 3)
        }
        binding.tvMoreNews.run {
            setOnSingleClickListener {
                finish()
                postEvent(MoreNewsEvent())
            }
        }

        // Only events with code 0 update the city label, refresh the weather and reload alerts;
        // other codes are ignored.
        observeEvent<LocationEvent>(this, Dispatchers.Main.immediate, false) {
            if (it.code == 0) {
                binding.tvLocation.text = CityLocator.getCityName()
                weatherViewModelStore.refreshWeatherInfo()
                lifecycleScope.launch(Dispatchers.IO) {
                    AlertWeatherLoader(this@WeatherDetailActivity).load()
                }
            }
        }

        // Loads alerts once on the IO dispatcher at setup; lifecycleScope cancels the job when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            AlertWeatherLoader(this@WeatherDetailActivity).load()
        }

        // Each weatherInfo emission repaints the header and the index rows; the backgrounds load
        // on the IO dispatcher so the observer returns at once.
        weatherViewModelStore.weatherInfo.observe(this) {
            binding.head.setBackgroundResource(it.bgHeadResId)
            binding.ivCurTempType.setImageResource(it.resId)
            lifecycleScope.launch(Dispatchers.IO) {
                loadBackgrounds(it, this@WeatherDetailActivity)
            }
            it.airComponents?.apply {
                // The AQI is clamped to maxAqi for the gauge, and the gauge colour is blended
                // between neighbouring colours by band. For example, aqi 75 falls in 50..99 with
                // fraction (75-50)/50 = 0.5, halfway between aqi_2 and aqi_3.
                val aqi = changePmToAqi().toInt()
                binding.aqiValue.text = aqi.toString()
                binding.cqiView.apply {
                    var progress = aqi
                    if (progress > maxAqi) {
                        progress = maxAqi
                    }
                    // The gauge fill is a fraction from 0 to 1; with a maxAqi of 300, for example,
                    // an AQI of 75 fills 0.25 of it.
                    this.progress = progress.toFloat() / maxAqi
                    when (progress) {
                        in 0..49 -> {
                            color = ArgbEvaluatorCompat().evaluate(
                                aqi / maxAqiFloat,
                                ContextCompat.getColor(context, R.color.aqi_1),
                                ContextCompat.getColor(context, R.color.aqi_2)
                            )
                        }

                        in 50..99 -> {
                            color = ArgbEvaluatorCompat().evaluate(
                                (aqi - 50) / 50f,
                                ContextCompat.getColor(context, R.color.aqi_2),
                                ContextCompat.getColor(context, R.color.aqi_3)
                            )
                        }

                        in 100..149 -> {
                            color = ArgbEvaluatorCompat().evaluate(
                                (aqi - 100) / 50f,
                                ContextCompat.getColor(context, R.color.aqi_3),
                                ContextCompat.getColor(context, R.color.aqi_4)
                            )
                        }

                        else -> {
                            // This band covers every clamped value from 150 up and blends over 100
                            // points, so a progress of 200 gives (200-150)/100 = 0.5 between aqi_4
                            // and aqi_5.
                            color = ArgbEvaluatorCompat().evaluate(
                                (progress - 150) / 100f,
                                ContextCompat.getColor(context, R.color.aqi_4),
                                ContextCompat.getColor(context, R.color.aqi_5)
                            )
                        }
                    }
                    // The flags are set before postInvalidate so the next draw, which may run on
                    // the UI thread later, sees the new value and colour.
                    hasAqi = true
                    shouldDraw = true
                    postInvalidate()
                }
            }
            // Each optional row is hidden when its raw field is null and otherwise shown with a
            // formatted derived value, so rows appear and disappear between emissions.
            if (it.pop == null) {
                binding.weatherRainFall.visibility = View.GONE
            } else {
                binding.weatherRainFall.run {
                    visibility = View.VISIBLE
                    setIndexValue(it.rainProbability)
                }
            }
            if (it.uvi == null) {
                binding.weatherUltraviolet.visibility = View.GONE
            } else {
                binding.weatherUltraviolet.run {
                    visibility = View.VISIBLE
                    setIndexValueWithUnit(it.showUvi, it.getUviUnit(this@WeatherDetailActivity))
                }
            }
            if (it.visibility == null) {
                binding.weatherVisibility.visibility = View.GONE
            } else {
                binding.weatherVisibility.run {
                    visibility = View.VISIBLE
                    setIndexValue(it.visibilityKm)
                }
            }
            it.main?.apply {
                binding.aqiDesc.text = getAqi(this@WeatherDetailActivity)
                binding.tvCurHigh.text = getMaxTempWithUnit()
                binding.tvCurLow.text = getMinTempWithUnit()
                // Humidity and pressure are truncated with toInt, so 1013.7 shows as "1013"; a
                // null in between yields an empty string, not "null".
                if (this.humidity == null) {
                    binding.weatherHumidity.visibility = View.GONE
                } else {
                    binding.weatherHumidity.run {
                        visibility = View.VISIBLE
                        setIndexValue(this@apply.humidity?.toInt()?.toString().orEmpty())
                    }
                }
                if (this.dewPoint == null) {
                    binding.weatherDewPoint.visibility = View.GONE
                } else {
                    binding.weatherDewPoint.run {
                        visibility = View.VISIBLE
                        // The dew point row takes its unit from WeatherConst.unit, the same unit
                        // shown next to the current temperature.
                        setIndexValueWithUnit(getDewPointDes(), WeatherConst.unit)
                    }
                }
                if (this.pressure == null) {
                    binding.weatherAirPressure.visibility = View.GONE
                } else {
                    binding.weatherAirPressure.run {
                        visibility = View.VISIBLE
                        setIndexValue(this@apply.pressure?.toInt()?.toString().orEmpty())
                    }
                }

                binding.tvCurTemp.text = getTempDes()
                binding.tvCurTempType.text = it.weather?.getMainDesc(this@WeatherDetailActivity).orEmpty()
                val humidityDes = getHumidityDes(this@WeatherDetailActivity)
                // The humidity text is replaced only when a description exists; otherwise the
                // previous text stays on screen.
                if (humidityDes != null) {
                    binding.humidity.text = humidityDes
                }
            }
            it.wind?.apply {
                binding.wind.text = getWindDes(this@WeatherDetailActivity)
            }
        }

        // Null lists are ignored; loadDaily runs in lifecycleScope on its default main dispatcher,
        // so it can touch views directly.
        weatherViewModelStore.dailyList.observe(this) { list ->
            if (list != null) {
                lifecycleScope.launch { loadDaily(this@WeatherDetailActivity, list) }
            }
        }

        weatherViewModelStore.hourlyList.observe(this) { list ->
            if (list != null) {
                lifecycleScope.launch { loadHourly(list, this@WeatherDetailActivity) }
            }
        }

        // Only the first news item is built with fillParent = false; every later item uses the
        // default.
        newsViewModelStore.newsList.observe(this) {
            it?.run {
                adapter?.submitList(mapIndexed { index, item ->
                    if (index == 0) {
                        SmallNews.Item(item, fillParent = false)
                    } else {
                        SmallNews.Item(item)
                    }
                })
            }
        }

        // Every scroll change re-checks the second ad slot; after secondAdLoaded is set, the check
        // returns early.
        binding.root.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            refreshSecondAd()
        })

        // Builds a Fahrenheit and Celsius menu whose choice goes through WeatherUnitCallback. The
        // popup is shown only while the activity is neither finishing nor destroyed, because
        // anchoring to a dead window would fail.
        binding.actionChangeUnit.setOnSingleClickListener { view ->
            UpEventUtils.logEvent2("Weather_Setting_Click")
            val callback = WeatherUnitCallback(this)
            if (!isFinishing) {
                val menus = ArrayList<ToolbarPopMenu>()
                menus.add(ToolbarPopMenu(getString(R.string.App_Weather_Unit_F), null, ToolbarPopMenuType.MENU_F, 10))
                menus.add(ToolbarPopMenu(getString(R.string.App_Weather_Unit_C), null, ToolbarPopMenuType.MENU_C, 10))
                val menuPop = ToolbarMenuPop(this, menus, WeatherUnitMenuListener(this, callback))
                if (!isFinishing && !isDestroyed) {
                    menuPop.showAnchoredTo(view)
                }
            }
        }

        weatherViewModelStore.topNews.observe(this) {
            // A null top news marks the pop dismissed and tells noticeQueue that the current
            // notice is done, so queued notices can move on.
            if (it == null) {
                hotNewsPop?.dismissed = true
                noticeQueue?.onCurrentDismissed()
            } else {
                // With news present, the pop shows it with a loading dismisser and runs
                // ShowBottomDialogAction when it is dismissed.
                hotNewsPop?.showNews(it, "Weather", LoadingDismisser(this))
                hotNewsPop?.onDismissAction = ShowBottomDialogAction(this)
            }
        }
    }

    override fun init() {
        if (DeviceUtils.isKeyguardLocked(this)) {
            UpEventUtils.logEvent2("Sum_ActiveFrom_LockScreen")
        }
        // getIdentifier returns 0 when the dimension is missing, so the margin is applied only for
        // a real id and only when the toolbar has margin layout params.
        val statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android")
        resources.run {
            if (statusBarHeight > 0) {
                val height: Int = getDimensionPixelSize(statusBarHeight)
                val layoutParams = binding.toolbar.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.setMargins(0, height, 0, 0)
                }
            }
        }
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        // A missing extra is logged as an empty string; start() supplies "Local".
        val from = intent?.getStringExtra("from") ?: ""
        UpEventUtils.logEventWithParam("WheatherDetail_Show", "From", from)
        binding.tvLocation.text = CityLocator.getCityName()
        binding.tvCurTempUnit.text = WeatherConst.unit
        // AndroidX accepts result registration only before the activity is STARTED, so this call
        // cannot move to a later callback such as onResume.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultDispatcher(this, 3)::onActivityResult
        )
        val adapter = SmallNewsListAdapter(
            this, ItemClickHandler(this),
            ImageLoadHandler(this)
        )
        binding.list.adapter = adapter
        binding.list.addItemDecoration(
            GridDividerDecoration(
                this, dpToPx(0.5f).toInt(),
                ContextCompat.getColor(this, R.color.c4)
            ).apply {
                leftInset = dpToPx(16f).toInt()
                rightInset = leftInset
            })
        // Removing the item animator makes submitList updates appear without change animations.
        binding.list.itemAnimator = null
        this.adapter = adapter
        weatherViewModelStore.refreshWeatherInfo()
        // Requests recommended news for a News whose type is "weather"; the result arrives through
        // the newsList observer.
        newsViewModelStore.getRecommendNews(News().apply { type = "weather" }, "weather", "", -1)

        // Offers the weather desk widget tip once while the widget is not on the home screen
        lifecycleScope.launch {
            // Daily and hourly forecasts are requested here only when the widget is on the desk or
            // the tip was shown before. While the tip is showing, this block does not request
            // them.
            val widgetAdded = NewsWidgetHelper.widgetAddedToDesk()
            if (widgetAdded) {
                weatherViewModelStore.refreshDailyAndHourly()
            } else {
                // A failed MMKV read counts as not shown, so the tip is offered again.
                val hasShow = try {
                    MMKV.defaultMMKV().decodeBool("key_show_add_desk_weather_widget_tip_dialog", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (hasShow) {
                    weatherViewModelStore.refreshDailyAndHourly()
                } else {
                    // On dismissal, the queue advances and the flag is stored, so later visits
                    // skip straight to the forecast refresh.
                    AddWeatherWidgetTipPop.show(binding.root, this@WeatherDetailActivity) {
                        noticeQueue?.onCurrentDismissed()
                        try {
                            MMKV.defaultMMKV().encode("key_show_add_desk_weather_widget_tip_dialog", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
            }
        }
        // On the lock screen the more-news link is hidden, since it would finish this screen and
        // hand over to another one.
        if (DeviceUtils.isKeyguardLocked(this)) {
            binding.tvMoreNews.visibility = View.GONE
        }
    }

    /**
     * On the first back press with notifications disabled, both first-back flags are cleared and a
     * permission dialog event is posted instead of an interstitial. In every other case an
     * interstitial is requested. The flags are cleared only in that branch, so users with
     * notifications enabled are checked again on each back.
     */
    override fun onBackPressed() {
        val showNotice = try {
            MMKV.defaultMMKV().decodeBool("key_first_weather_back", true)
        } catch (e: Exception) {
            e.toString()
            // A failed read counts as not first, so the ad path is taken.
            false
        }
        if (showNotice) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) {
                try {
                    MMKV.defaultMMKV().encode("key_first_weather_back", false)
                } catch (e: Exception) {
                    e.toString()
                }
                try {
                    MMKV.defaultMMKV().encode("key_first_news_detail_back", false)
                } catch (e: Exception) {
                    e.toString()
                }
                postEvent(ShowNoticePermissionDialogEvent(4))
            } else {
                AdHelper.showBestEcpmInsertAd(this, "Weather_Back", null)
            }
        } else {
            AdHelper.showBestEcpmInsertAd(this, "Weather_Back", null)
        }
        // The activity is always closed, whichever path ran above.
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Both native ad holders are released after the base teardown.
        super.onDestroy()
        firstAd?.destroy()
        secondAd?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // The notification state is checked on every resume, so returning from the settings screen
        // hides or shows the notice bar.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            binding.noticeLayout.root.visibility = View.VISIBLE
            binding.noticeLine.visibility = View.VISIBLE
        } else {
            binding.noticeLayout.root.visibility = View.GONE
            binding.noticeLine.visibility = View.GONE
        }
        // The first ad is destroyed and loaded anew on every resume, so at most one holder is
        // alive for that slot.
        firstAd?.destroy()
        if (AdHelper.shouldSkipAd()) {
            binding.layoutAd.visibility = View.GONE
            binding.adBottomLine.visibility = View.GONE
        } else {
            binding.layoutAd.visibility = View.VISIBLE
            // The slot height switches to wrap_content and its divider appears only when an
            // interstitial is ready; otherwise the layout's own height stays.
            if (AdHelper.hasReadyInterstitial()) {
                val layoutParams = binding.layoutAd.layoutParams
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.adBottomLine.visibility = View.VISIBLE
            }
            firstAd = AdHelper.showNativeAdSecondary(binding.layoutAd, "Weather_First", AdBannerListener(this@WeatherDetailActivity))
        }
        refreshSecondAd()
    }

    /**
     * This flag is only ever set to true, so once it is set refreshSecondAd stops before reloading
     * the slot for the life of this activity.
     */
    private var secondAdLoaded: Boolean = false

    // Loads the second native ad once the day chart has scrolled into view
    private fun refreshSecondAd() {
        if (AdHelper.shouldSkipAd()) {
            binding.layoutAd2.visibility = View.GONE
            binding.adBottomLine2.visibility = View.GONE
            return
        } else {
            binding.layoutAd2.visibility = View.VISIBLE
        }
        val visibleRect = Rect()
        // getLocalVisibleRect returns false when the chart is entirely off screen, so nothing
        // loads until it scrolls in.
        if (!binding.dayChartLine.getLocalVisibleRect(visibleRect)) return
        if (secondAdLoaded) {
            return
        }
        secondAd?.destroy()
        // When an interstitial is ready, the slot is expanded and marked loaded before the native
        // request, so later scrolls won't request again.
        if (AdHelper.hasReadyInterstitial()) {
            val layoutParams = binding.layoutAd2.layoutParams
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.adBottomLine2.visibility = View.VISIBLE
            secondAdLoaded = true
        }
        // Being shown or dismissed also marks the slot loaded. Dismissal additionally expands the
        // slot and shows its divider, as the ready-interstitial path does.
        secondAd = AdHelper.showNativeAdSecondary(binding.layoutAd2, "Weather_Second", object: AdCallback {
            override fun onFinish(complete: Boolean) {}
            override fun onShown(networkId: Int, ecpm: Double) {
                secondAdLoaded = true
            }

            override fun onDismiss() {
                secondAdLoaded = true
                val layoutParams = binding.layoutAd2.layoutParams
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.adBottomLine2.visibility = View.VISIBLE
            }

            override fun onClicked(networkId: Int, ecpm: Double) {}

            override fun onAdReward(info: OptAdInfo?, type: Int) {}
        })
    }

    private fun startToSettings() {
        // Nothing happens if the launcher is not yet registered. The result comes back through the
        // ResultDispatcher registered in init.
        activityResultLauncher?.run {
            // The tracker flag is set before leaving for the system settings screen, right before
            // launch.
            ActivityLifecycleTracker.skipNextStop = true
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Direct to notification settings
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // Package to notification settings
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                // Older systems read the package and uid extras
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            launch(intent)
        }
    }

    /**
     * The fetch runs on the caller's dispatcher, so callers should invoke this from a background
     * coroutine; only the alert display switches to Main.
     */
    suspend fun loadWeatherByCity(city: String, metric: Boolean) {
        val result: String = WeatherRepository.fetchWeatherByCity(city, metric)
        withContext(Dispatchers.Main) {
            showWeatherAlert(result, this@WeatherDetailActivity)
        }
    }

    /**
     * The named companion, also exposed to Java as the static field launcher, starts this screen
     * tagged "Local"; a null activity makes start a no-op.
     */
    companion object Launcher {
        @JvmField
        val launcher = this

        fun start(activity: Activity?) {
            activity?.run {
                val intent = Intent(activity, WeatherDetailActivity::class.java)
                intent.putExtra("from", "Local")
                startActivity(intent)
            }
        }
    }
}
