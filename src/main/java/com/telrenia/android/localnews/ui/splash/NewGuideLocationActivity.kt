package com.telrenia.android.localnews.ui.splash

import app.api.UserCenter
import ads.AdHelper
import android.animation.Animator
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.event.BaseBindingActivity
import com.blankj.utilcode.util.ScreenUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import databinding.NewGuideLocationBinding
import app.dialog.LoadingTipDialog
import app.dialog.NotificationPermissionDialog
import eventbus.EventBusHolder
import json.getGson
import ui.permission.GuideDenyClickListener
import ui.permission.GuidePermissionClickListener
import app.locale.LocaleManager
import location.CityLocator
import location.requestLocate
import app.splash.SplashAdCallback
import app.splash.SplashViewModel
import app.splash.syncLocationState
import app.startup.ActivityStack
import tracker.StartupTracker
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Onboarding screen that confirms the user's city, loads the "pt_br" language and then moves on to
 * MainActivity, sometimes after an interstitial ad.
 */
class NewGuideLocationActivity : BaseBindingActivity<NewGuideLocationBinding>() {
    val viewModel by viewModels<SplashViewModel>()

    private var guideSource = "NewUserGuide"
    private var hasShownGuide = false
    private var geoAnimationStarted = false
    /**
     * Several paths can call openMainActivity (the locale observer and onResume), so this flag
     * makes sure MainActivity is started only once.
     */
    private var navigated = false
    /**
     * onResume reads and clears this flag, then navigates.
     */
    var pendingMainNavigation = false

    private var locationDialog: LoadingTipDialog? = null
    private var fullScreenPermissionDialog: NotificationPermissionDialog? = null

    /**
     * AndroidX requires launchers to be registered before the activity is STARTED, so this one is
     * registered at construction. Whatever the result, location is requested again.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        CityLocator.refreshLocation(this)
    }


    override fun init() {
        val instance = ActivityStack.getInstance()
        instance.addActivity(WeakReference(this))

        val user = UserCenter.getUser().also { user ->
            user.toString()
        } ?: UserCenter.getUser().also { user ->
            user.toString()
        }


        // Falls back to an empty list so the cache always receives an array. The else branch runs
        // only when the list is non-null and non-empty.
        val user2SaveLabel = if (user?.preferenceCategories.isNullOrEmpty()) {
            ArrayList<Int>()
        } else {
            user?.preferenceCategories!!
        }

        user2SaveLabel.toString()

        // update local cache
        MmkvStore.putArray("local_preference_ids_cache", user2SaveLabel)
        // update latest user label
        val authModel: AuthModel? = try {
            // A missing or malformed stored model makes the catch return null, and the whole sync
            // below is skipped.
            val authModelStr = MmkvStore.getString("key_auth_model")
            getGson().fromJson(authModelStr, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        authModel?.apply {
            // nullable
            this.user.preferenceCategories?.let { labelList ->
                labelList.clear()
                labelList.addAll(user2SaveLabel)

                // write the updated user back
                try {
                    MMKV.defaultMMKV()
                    MMKV.defaultMMKV().encode(
                        "key_auth_model", getGson().toJson(authModel)
                    )
                } catch (e: Exception) {
                    e.toString()
                }

                // clear current userCenter
                UserCenter.clearUser()
            }
        }


        // The source label only tags the analytics event below.
        guideSource = if (intent.getBooleanExtra("key_supple_guide", false)) {
            "BackForyou"
        } else {
            "NewUserGuide"
        }
        UpEventUtils.logSubBehaviorEvent("Location_Show", "From", guideSource)
        ViewCompat.setElevation(mToolbarBinding.toolbar, 0f)
        mToolbarBinding.toolbar.visibility = View.GONE

        val user2 = UserCenter.getUser()
        //此时没有登录信息，拼装登录信息
        if (user2 == null) {
            User().also {
                it.lastCountry = "BR"
            }
            showBrazilFlag()
        } else {
            val user = UserCenter.getUser()
            if (user != null) {
                user.toString()
                showBrazilFlag()
            }
        }

        // setup privacy link
        ViewUtils.setupPrivacyLink(binding.privacyService, this)

        binding.tvCityName.text = CityLocator.getCurrentCity()
        binding.tvCityConfirm.text = getString(
            R.string.App_NewGuide_City_Confirm, CityLocator.getCurrentCity()
        )
        configLocationLottie()
        // Only a grant shows a toast. A denial is silent, and so is any result while the UI is
        // locked.
        permissionLauncherTwo = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!ViewUtils.isUiLocked()) {
                if (isGranted) {
                    ViewUtils.showToast(R.string.Toast_Location_Permission_On)
                }
            }
        }
        showNotificationGuide()

    }

    private fun configLocationLottie() {
        // The listener captures this local, so the fade-in below runs only on the first animation
        // end, while syncLocationState runs on every end.
        var alphaRestart = true
        if (NewsApplication.isNightMode()) {
            binding.lottieLocation.setAnimation(R.raw.json_location_night)
        } else {
            binding.lottieLocation.setAnimation(R.raw.json_location)
        }
        binding.lottieLocation.repeatCount = 0
        binding.lottieLocation.playAnimation()
        binding.lottieLocation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {


            }

            override fun onAnimationEnd(animation: Animator) {
                if (alphaRestart) {
                    // 只执行一次
                    alphaRestart = false

                    // The location block is revealed only if the layout left it fully transparent.
                    if (binding.llLocation.alpha == 0.0f) {
                        binding.llLocation.alpha = 1f
                        val anim: Animation =
                            AnimationUtils.loadAnimation(this@NewGuideLocationActivity, R.anim.scale_anim)
                        binding.llLocation.startAnimation(anim)
                    }
                }


                // Runs on the app-wide scope, so the sync is not tied to this activity's
                // lifecycle.
                CoroutineScopes.appScope.launch {
                    syncLocationState(this@NewGuideLocationActivity)
                }

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        binding.lottieRipple.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }


    override fun createBinding(container: ViewGroup?): NewGuideLocationBinding {
        return NewGuideLocationBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Reuses one dialog instance. The selectedLocale observer in setupViews dismisses it.
     */
    fun showLocationDialog() {
        if (locationDialog == null) {
            locationDialog = LoadingTipDialog()
        }

        locationDialog?.show(supportFragmentManager)
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            LocaleManager.loadLanguage(viewModel, "pt_br")
        }
    }

    /**
     * The flag is set before startActivity so repeated calls return early. Extras and action are
     * copied so the incoming intent data reaches MainActivity.
     */
    fun openMainActivity() {
        if (navigated) {
            return
        }
        navigated = true
        val intent = Intent(this, MainActivity::class.java)

        this@NewGuideLocationActivity.intent?.extras?.let {
            intent.putExtras(it)
        }
        this@NewGuideLocationActivity.intent?.action?.let {
            intent.action = it
        }
        startActivity(intent)
        finish()
    }

    /**
     * Plays the geo animation at most once and replaces the location block with it.
     */
    fun showGeoAnimation() {
        if (geoAnimationStarted) {
            return
        }
        geoAnimationStarted = true
        binding.llLocation.visibility = View.GONE
        binding.lottieGeo.visibility = View.VISIBLE
        binding.lottieGeo.repeatCount = 0
        binding.lottieGeo.playAnimation()
    }

    /**
     * The language is fixed to Brazilian Portuguese: the dropdown icon is hidden and the selector
     * stops responding to clicks.
     */
    fun showBrazilFlag() {
        binding.countryFlg.setImageResource(R.drawable.brazil)
        binding.icDrop.visibility = View.GONE
        binding.selectLanguage.isClickable = false
        binding.language.setText(R.string.App_Language_Br)
    }

    override fun setupViews() {
        binding.actionOk.setOnClickListener(GuidePermissionClickListener(this, 3))
        binding.actionNo.setOnClickListener(GuideDenyClickListener(this, 3))
        //事件总线，重新定位城市
        EventBusHolder.getEventBus()?.subscribe(this, LocationChooseEvent::class.java.name,
            Dispatchers.Main.immediate, false,
            onNext = { event: LocationChooseEvent ->
                if (ViewUtils.isUiLocked()) return@subscribe
                try {
                    // The cached GPS city is removed before the manually chosen city is applied.
                    MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
                } catch (e: Exception) {
                    e.toString()
                }
                CityLocator.updateLocation(event.city2, false, false)
                showLocationDialog()
            })

        //自动定位回调
        EventBusHolder.getEventBus()
            ?.subscribe(this, LocationEvent::class.java.name,
                Dispatchers.Main.immediate, false,
                onNext = { event: LocationEvent ->
                    if (ViewUtils.isUiLocked()) return@subscribe

                    if (event.code == 0) {
                        binding.tvCityName.text = CityLocator.getCurrentCity()
                        binding.tvCityConfirm.text = getString(
                            R.string.App_NewGuide_City_Confirm,
                            CityLocator.getCurrentCity()
                        )
                    } else {
                        ViewUtils.showToast(getString(R.string.App_Location_Failed))
                    }
                    showLocationDialog()
                })

        // Ignores results that arrive after the activity is finishing or destroyed.
        viewModel.selectedLocale.observe(this) { language ->
            if (this@NewGuideLocationActivity.isFinishing || this@NewGuideLocationActivity.isDestroyed) return@observe
            // dismiss the dialog with selected language
            locationDialog?.dismiss()
            // An empty language is treated as a network failure. The user stays on this screen and
            // can retry.
            if (language.isNotEmpty()) {
                val shouldSkip = AdHelper.shouldSkipAd()
                if (!shouldSkip) {
                    val activity = this@NewGuideLocationActivity
                    if (!ScreenUtils.isScreenLock()) {
                        val shown = AdHelper.tryShowBestInsertAd(
                            activity,
                            "NewUserGuid",
                            SplashAdCallback(activity)
                        )
                        // If the ad was shown, navigation is not done here, and only the city
                        // prefetch starts on IO.
                        if (!shown) {
                            activity.openMainActivity()
                        } else {
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                AdHelper.prefetchCity(activity)
                            }
                        }
                    } else {
                        activity.openMainActivity()
                    }
                } else {
                    openMainActivity()
                }
            } else {
                ViewUtils.showToast(R.string.App_No_NetWork)
            }
        }
    }


    // 展示通知弹窗
    fun showNotificationGuide() {
        // Runs only on SDK levels below S_V2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) {
                val lastTime = try {
                    MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // The stored value is compared with today's formatted date, so a new dialog
                // instance is created only when the dialog was not marked for today.
                if (lastTime != DateHelper.formatDate(System.currentTimeMillis())) {
                    if (fullScreenPermissionDialog == null) {
                        fullScreenPermissionDialog = NotificationPermissionDialog()
                    }
                }
                fullScreenPermissionDialog?.locationType = 1
                fullScreenPermissionDialog?.show(supportFragmentManager)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so a later resume does not navigate again.
        if (pendingMainNavigation) {
            pendingMainNavigation = false
            openMainActivity()
        }
    }


    private lateinit var permissionLauncherTwo: ActivityResultLauncher<String>


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        permissionLauncherTwo = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!ViewUtils.isUiLocked()) {
                if (isGranted) {
                    ViewUtils.showToast(R.string.Toast_Location_Permission_On)
                }

            }

        }
        showNotificationGuide()
    }

    // Back navigation is ignored on this screen
    override fun onBackPressed() {}

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
