/*
 * Renders the signed-in user's card, keeps red-dot badges current and routes each menu tap to its
 * screen. The user comes from UserCenter.user, or else from JSON stored in MMKV under
 * "key_auth_model". A third-party token parsed from "third_auth_key" decides whether the avatar,
 * provider icon and logout entry appear. initViews starts the view-model loads (user info, read
 * count, cache size), and setupListeners observes the LiveData results and event-bus events, which
 * mostly call refreshBadges or refreshUserInfo. Badge flags written by the click handlers are the
 * same MMKV keys that refreshBadges reads.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.Formatter
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.NotificationModeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import com.tencent.mmkv.MMKV
import app.api.UserCenter
import app.base.BaseFragment
import databinding.FragmentMeBinding
import format.DateFormatter
import app.deeplink.CoroutineScopes
import app.deeplink.PermissionHelper
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.widget.NewsWidgetHelper
import app.dialog.CleanCacheDialog
import app.dialog.ContactUsDialog
import app.dialog.LoadingTipDialog
import eventbus.EventBusHolder
import app.startup.ImageLoader
import json.JsonConverter
import location.CityLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The "Me" tab. It shows user info, counters and badges, and opens every settings screen. Data
 * comes from an activity-scoped ThirdAuthViewModel shared with the host activity.
 */
class MeFragment : BaseFragment<FragmentMeBinding>() {
    /**
     * Created on the first "contact us" tap and reused on every later tap.
     */
    private var contactUsDialog: ContactUsDialog? = null
    /**
     * Shown while loginWithThirdAuth runs; the loginSuccessLiveData observer dismisses it on both
     * success and failure.
     */
    private var logoutDialog: LoadingTipDialog? = null
    /**
     * Created on the first clear-cache tap; the cleanCacheResult observer calls doneClean on it
     * when a result arrives.
     */
    var clearCacheDialog: CleanCacheDialog? = null
    /**
     * Each clear-cache tap overwrites this with its new job. The job runs in viewModelScope, so it
     * is not cancelled when the view is destroyed.
     */
    private var cleanCacheJob: Job? = null
    private val viewModel: ThirdAuthViewModel by activityViewModels()

    /**
     * Opens LoginActivity only when ViewUtils reports no login and no ThirdAuthModel can be parsed
     * from "third_auth_key". Any read or parse exception is swallowed and leaves thirdToken null,
     * so failures lead to the login screen rather than to a crash. A missing key becomes an empty
     * string, which Gson parses to null, with the same result.
     */
    private fun openLoginIfNeeded(fragment: MeFragment) {
        if (!ViewUtils.isLoggedIn()) {
            var thirdToken: ThirdAuthModel? = null
            try {
                var thirdTokenStr = ""
                try {
                    thirdTokenStr = MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                }
                thirdToken = JsonConverter.getGson()
                    .fromJson(thirdTokenStr, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            if (thirdToken == null) {
                // Nothing happens if the fragment is detached and has no activity.
                fragment.activity?.let {
                    it.startActivity(
                        LoginActivity.createIntent(
                            it,
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * Inflates without a parent; the base class is expected to attach the returned root.
     */
    override fun createBinding(): FragmentMeBinding {
        return FragmentMeBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Local state is drawn first: badges, the city name, and the user card from the cached user.
     * Only then are the network and database loads started, so the card shows stored data until a
     * later refresh replaces it.
     */
    override fun initViews() {
        refreshBadges()
        binding?.menuLocation?.setRightText(CityLocator.getCityName())
        // Launched in viewModelScope, so the fetch continues if this view is recreated. Failures
        // go to CoroutineScopes.errorHandler instead of crashing the app.
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            viewModel.fetchUserInfo()
        }
        refreshUserInfo()
        // The read count of the "read" entry follows the stored news while the view lives.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            viewModel.getRead()
        }
        //清理缓存按钮右侧文字
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Collection starts once the lifecycle is at least CREATED. Each emitted text replaces
            // the right-hand label of the clear-cache row.
            viewModel.cacheSizeText().collect {
                binding?.menuClearCache?.setRightText(it)
            }
        }
    }

    override fun setupListeners() {
        viewModel.statusLiveData.observe(this) { count ->
            binding?.readCount?.text = count?.toString() ?: "0"
        }

        viewModel.loginSuccessLiveData.observe(this) {
            // On success the card is redrawn; on failure a sign-out failure toast is shown. The
            // loading dialog is dismissed in both cases.
            if (it) {
                refreshUserInfo()
                logoutDialog?.dismiss()
            } else {
                logoutDialog?.dismiss()
                ViewUtils.showToast(getString(R.string.App_Login_Sign_Out_Fail))
            }
        }
        viewModel.cleanCacheResult.observe(this) {
            // A non-null result finishes the dialog, sets the label to a formatted zero size and
            // resets the three stored size values.
            if (it != null) {
                clearCacheDialog?.doneClean()
                binding?.menuClearCache?.setRightText(
                    Formatter.formatFileSize(NewsApplication.context, 0L)
                )
                // The label has already been set to zero; this only zeroes the view model's size
                // values, off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.shareImageSize.value = 0L
                    viewModel.glideCacheSize.value = 0L
                    viewModel.cacheSize.value = 0L
                }
            }
        }

        binding?.run {
            ViewUtils.setClickListener(menuPreference) {
                // One-shot badge flag with default false; a read failure counts as "not clicked
                // yet". The first tap stores true, hides this badge and asks MainActivity to
                // recompute the tab badge. Later taps go straight to the preference screen.
                val isClick = try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!isClick) {
                    try {
                        MMKV.defaultMMKV().encode("preference_red_brade_click", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    binding?.menuPreference?.setBadgeVisible(false)
                    (requireActivity() as? MainActivity)?.updateMeBadge()
                }
                PreferenceSettingsActivity.start(activity, "Me")
            }
            ViewUtils.setClickListener(menuTopics) {
                // Each of these menu handlers logs its own event name through UpEventUtils before
                // opening the screen.
                UpEventUtils.logEvent2("Me_FollowingTopics_Click")
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        TopicsManagerActivity::class.java
                    )
                )
            }
            ViewUtils.setClickListener(vipLottie) {
                // The VIP icon opens VipActivity with "Me" as the source.
                VipActivity.start(activity, "Me")
            }
            //点击后响应我关注的媒体
            ViewUtils.setClickListener(menuFind) {
                UpEventUtils.logEvent2("Me_FollowingMedia_Click")
                DiscoveryMediaActivity.start(activity)
            }

            //桌面小组件
            ViewUtils.setClickListener(menuWidget) {
                NewsWidgetHelper.requestAddWidget(requireActivity(), 1)
            }

            //我的文章
            ViewUtils.setClickListener(menuMyContent) {
                MyContentActivity.start(requireActivity())
            }

            //我的地区
            ViewUtils.setClickListener(menuLocation) {
                LocationActivity.start(requireActivity(), 2)
            }

            //关于
            ViewUtils.setClickListener(menuAbout) {
                startActivity(Intent(context, AboutActivity::class.java))
            }

            //通知设置
            ViewUtils.setClickListener(menuNotificationSettings) {
                UpEventUtils.logEvent2("Me_NotificaionSetting_Click")
                NewsNotificationSettingsActivity.start(requireContext(), "Me")
            }

            //应用更新
            ViewUtils.setClickListener(menuUpdate) {
                UpEventUtils.logEvent2("Me_Update_Click")
                (requireActivity() as? MainActivity)?.run {
                    updateForced = true
                    this.viewModel.checkUpdate()
                }
            }

            //联系我们
            ViewUtils.setClickListener(menuContact) {
                (contactUsDialog ?: ContactUsDialog().also {
                    // Keeps the dialog so later taps show the same instance.
                    contactUsDialog = it
                }).show(requireActivity().supportFragmentManager)
            }

            //权限管理
            ViewUtils.setClickListener(menuPermission) {
                // Same one-shot flag pattern as the preference row. After the first tap, however,
                // the badge is recomputed from hasAllPermissions rather than simply hidden, so it
                // stays while any permission is missing. refreshBadges also decides this badge
                // from permissions alone.
                var isClick = false
                try {
                    isClick = MMKV.defaultMMKV().decodeBool(
                        "permission_red_brade_click",
                        false
                    )
                } catch (e: Exception) {
                    e.toString()
                }
                if (!isClick) {
                    try {
                        MMKV.defaultMMKV().encode(
                            "permission_red_brade_click",
                            true
                        )
                    } catch (e: Exception) {
                        e.toString()
                    }
                    binding?.menuPermission?.setBadgeVisible(
                        !PermissionHelper.hasAllPermissions(requireContext())
                    )
                    (requireActivity() as? MainActivity)?.updateMeBadge()
                }
                activity?.let {
                    it.startActivity(Intent(it, PermissionManagerActivity::class.java))
                }
            }

            //登录
            ViewUtils.setClickListener(loginLabel) {
                // The login label and the avatar both use openLoginIfNeeded, so tapping either
                // does nothing once a login or third-party token exists.
                openLoginIfNeeded(this@MeFragment)
            }
            ViewUtils.setClickListener(ivEditNickName) {
                UpEventUtils.logEvent2("Me_EditNickname")
                val context = requireActivity()
                context.startActivity(Intent(context, ModifyNickNameActivity::class.java))
            }
            ViewUtils.setClickListener(appIcon) {
                openLoginIfNeeded(this@MeFragment)
            }

            //注销
            ViewUtils.setClickListener(menuLogout) {
                // Creates the loading dialog only once. The outcome of loginWithThirdAuth arrives
                // through loginSuccessLiveData, which dismisses the dialog.
                logoutDialog ?: LoadingTipDialog().also { logoutDialog = it }
                logoutDialog?.show(requireActivity().supportFragmentManager)
                viewModel.loginWithThirdAuth(requireActivity(), false)
            }

            //离线新闻
            ViewUtils.setClickListener(menuOfflineNews) {
                UpEventUtils.logEvent2("Me_OffLine_Click")
                OfflineNewsActivity.start(requireActivity())
            }
            //阅读模式
            ViewUtils.setClickListener(menuBrowser) {
                UpEventUtils.logEvent2("Me_ReadMode_Click")
                startActivity(Intent(requireContext(), BrowserModeActivity::class.java))
            }

            //昼夜模式
            menuDayNight.refreshDayNightMode()
            // The listener is attached after refreshDayNightMode has set the initial switch state,
            // so that first sync is not reported as a user change.
            menuDayNight.getSwitch().setOnCheckedChangeListener(localnews.ui.DarkModeSwitchListener(menuDayNight))

            //点击后响应我阅读的新闻
            ViewUtils.setClickListener(layoutRead) {
                UpEventUtils.logEvent2("Me_Read_Click")
                startActivity(Intent(requireContext(), ReadNewsActivity::class.java))
            }

            //点击后响应我关注的新闻
            ViewUtils.setClickListener(layoutFollow) {
                UpEventUtils.logEvent2("Me_Followed_Click")
                FollowedMediaActivity.start(requireActivity(), "Me")
            }

            //点击后响应我收藏的新闻
            ViewUtils.setClickListener(layoutFavor) {
                UpEventUtils.logEvent2("Me_Collection_Click")
                startActivity(Intent(requireContext(), FavorNewsActivity::class.java))
            }

            //点击后删除新闻缓存
            ViewUtils.setClickListener(menuClearCache) {
                UpEventUtils.logEvent2("Me_CleanData_Click")
                // The dialog is reused across taps, but each tap launches a new cleanCache call.
                clearCacheDialog ?: CleanCacheDialog().also { clearCacheDialog = it }
                clearCacheDialog?.show(requireActivity().supportFragmentManager)

                // Completion is not awaited here; the cleanCacheResult observer handles the UI
                // once the view model posts a result.
                cleanCacheJob = viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                    viewModel.cleanCache()
                }

            }
        }

        // Every bus observer is bound to the fragment's lifecycle and delivered on Main.immediate.
        // A location-modify event refreshes badges only when it did not originate locally.
        EventBusHolder.bus?.observeEvent(
            this, LocationModifyOpenEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: LocationModifyOpenEvent ->
            if (!event.isFromLocal) {
                refreshBadges()
            }
        }
        // When all permissions become granted, the permission badge can clear.
        EventBusHolder.bus?.observeEvent(
            this, AllPermissionOpenEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: AllPermissionOpenEvent ->
            refreshBadges()
        }
        EventBusHolder.bus?.observeEvent(
            this, NotificationModeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: NotificationModeEvent ->
        }
        // Both a location change and a user refresh re-read the city name, so the location row
        // stays current.
        EventBusHolder.bus?.observeEvent(
            this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: LocationEvent ->
            binding?.menuLocation?.setRightText(CityLocator.getCityName())
        }
        // Redraws the card as well as the city, since both can change after the user data reloads.
        EventBusHolder.bus?.observeEvent(
            this, RefreshUserEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: RefreshUserEvent ->
            refreshUserInfo()
            binding?.menuLocation?.setRightText(CityLocator.getCityName())
        }
        // Favor and follow events redraw the card so that favorNum and followNum pick up the new
        // counts.
        EventBusHolder.bus?.observeEvent(
            this, FavorNewsEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: FavorNewsEvent ->
            refreshUserInfo()
        }
        EventBusHolder.bus?.observeEvent(
            this, FollowEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: FollowEvent ->
            refreshUserInfo()
        }
    }

    /**
     * Used when there is no third-party token or the token has no avatar. The contact row's
     * underline is shown because logout, the row below it, is hidden.
     */
    private fun hideAccountViews() {
        binding?.run {
            thirdType.visibility = View.GONE
            menuLogout.visibility = View.GONE
            menuContact.setUnderLineVisible(true)
        }
    }

    /** The main screen shows this tab: its badges and the user's card are brought up to date. */
    fun onTabShow() {
        refreshBadges()
        refreshUserInfo()
    }

    /**
     * Four badges are updated. Location comes from CityLocator. Preference and resident-notice
     * come from MMKV flags, where a read failure shows the badge. Permission comes from the
     * current permission state. The resident-notice flag is only read in this method.
     */
    fun refreshBadges() {
        //定位
        binding?.menuLocation?.setBadgeVisible(!CityLocator.isLocationOpenModifyFromMy())
        //偏好
        binding?.menuPreference?.run {
            val isClick = try {
                MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            setBadgeVisible(!isClick)
        }
        //权限管理红点
        binding?.menuPermission?.run {
            val hasPermission = PermissionHelper.hasAllPermissions(requireContext())
            setBadgeVisible(!hasPermission)
        }
        //常驻通知
        binding?.menuNotify?.run {
            val isClick = try {
                MMKV.defaultMMKV().decodeBool("resident_notice_setting_red_brade_click", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            setBadgeVisible(!isClick)
        }
    }

    /**
     * Falls back to parsing "key_auth_model" only when UserCenter.user is null, and writes the
     * parsed user back so later calls skip the parse. If no user can be obtained (for example, a
     * missing key parses to null), the method returns without touching any view.
     */
    fun refreshUserInfo() {
        val user = UserCenter.user ?: run {
            var authModel: AuthModel? = null
            try {
                var authStr = ""
                try {
                    authStr = MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                }
                authModel = JsonConverter.getGson().fromJson(authStr, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            UserCenter.user = authModel?.user
            UserCenter.user.toString()
            UserCenter.user
        } ?: return

        binding?.run {
            // joinTime is treated as epoch seconds and multiplied by 1000 to give Date
            // milliseconds. It is formatted as yyyy/MM/dd in the default locale.
            tvJoinTime.text =
                getString(
                    R.string.App_Registration_Date,
                    SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(user.joinTime * 1000))
                )
            followNum.text =
                user.followCount.toString()
            favorNum.text =
                user.favorCount.toString()
            // The token is re-read and re-parsed on every refresh, so a login or logout stored
            // elsewhere shows on the next call.
            var thirdToken: ThirdAuthModel? = null
            try {
                var thirdTokenStr = ""
                try {
                    thirdTokenStr = MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                }
                thirdToken = JsonConverter.getGson()
                    .fromJson(thirdTokenStr, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            // Without a token, the default logo is shown and the provider icon and logout are
            // hidden.
            if (thirdToken == null) {
                appIcon.setImageResource(R.drawable.ic_logo)
                hideAccountViews()
            } else {
                // A token without an avatar also hides the account views, logout included.
                thirdToken.avatar?.let {
                    ImageLoader.with(NewsApplication.context)
                        .load(it)
                        .placeholder(R.drawable.menu_icon_bg)
                        .error(R.drawable.ic_logo)
                        .into(appIcon)
                    thirdType.visibility = View.VISIBLE
                    // Types 2 and 3 select the Facebook and Google icons. Any other type keeps
                    // whatever image thirdType already had, while still making it visible.
                    when (thirdToken.type) {
                        2 -> thirdType.setImageResource(R.drawable.ic_facebook)
                        3 -> thirdType.setImageResource(R.drawable.ic_google)
                        else -> {
                        }
                    }
                    menuLogout.visibility = View.VISIBLE
                    menuContact.setUnderLineVisible(false)
                } ?: hideAccountViews()
                // Only fills an empty user name, and never replaces an existing one. user is the
                // same object as UserCenter.user, so the filled name stays visible to later
                // readers.
                if (user.name.isEmpty() && !TextUtils.isEmpty(thirdToken.name)) {
                    user.name = thirdToken.name ?: ""
                }
            }
            // The name is set before the fitting below, which measures the label's current text.
            if (user.name.isNotEmpty()) {
                loginLabel.text =
                    user.name
            } else {
                loginLabel.setText(R.string.App_Nickname_No)
            }

            // Fits the name on one line. The available width is the screen width minus 140dp in
            // pixels. The size starts at 20sp in pixels and drops 1 pixel per step until the text
            // fits or the size reaches 12sp in pixels. At density 2 that means 40px down to 24px,
            // so at most 16 steps.
            var iMaxWidth = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(140)).toInt()
            var maxTextSize = 20.toFloat() // 最大文本字体尺寸
            var minTextSize = 12.toFloat() // 最小文本字体尺寸
            val textView = loginLabel
            val scaleBufferSize = 1 // 字体大小增减的步进

            // 初始化最大最小字号
            maxTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                maxTextSize,
                textView.resources.displayMetrics
            )
            minTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                minTextSize, textView.resources.displayMetrics
            )

            // 自动设置字号
            textView.paint.textSize = maxTextSize
            // Measured with the label's own paint, so the label's typeface and other paint
            // settings apply.
            var textViewTextWidth = textView.paint.measureText(textView.text.toString())
            /** 减小字号， 直到TextView可以容纳，最小为MinTextSize  */
            while (textViewTextWidth > iMaxWidth && maxTextSize > minTextSize) {
                // The step is one pixel, not one sp, because both sizes were already converted to
                // pixels.
                maxTextSize -= scaleBufferSize.toFloat()
                textView.paint.textSize = maxTextSize
                textViewTextWidth = textView.paint.measureText(textView.text.toString())
            }
            // Applied in pixels so the converted value is not scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
            /** TextView的宽度取文本宽度，最大为iMaxWidth  */
            val layoutParams = textView.layoutParams
            // Too-wide text, even at the smallest size, gets the capped width; otherwise the label
            // takes the measured width. For example, a 300px text with a 500px limit gets 300.
            layoutParams.width = if (textViewTextWidth > iMaxWidth) {
                iMaxWidth
            } else {
                textViewTextWidth.toInt() // 是在宽度范围内 wrap_content
            }
            textView.layoutParams = layoutParams
        }
    }

    /**
     * The VIP state is read again on each resume. A null user power counts as non-VIP, which gets
     * the 24dp not-opened animation instead of the 18dp VIP one.
     */
    override fun onResume() {
        super.onResume()
        binding?.run {
            if (UserCenter.getUserPower()?.isVip == true) {
                vipLottie.layoutParams.apply {
                    width = ViewUtils.dpToPx(18).toInt()
                    height = ViewUtils.dpToPx(18).toInt()
                }
                vipLottie.setAnimation(R.raw.json_vip)
            } else {
                vipLottie.layoutParams.apply {
                    width = ViewUtils.dpToPx(24).toInt()
                    height = ViewUtils.dpToPx(24).toInt()
                }
                vipLottie.setAnimation(R.raw.json_vip_not_opened)
            }
            vipLottie.playAnimation()
        }
    }

    private val scrollYKey = "ScrollY"

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the scroll offset, or 0 when there is no view.
        outState.putInt(scrollYKey, binding?.scrollView?.scrollY ?: 0)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On first creation the bundle is null, so the scroll view goes to the top.
        val scrollY = savedInstanceState?.getInt(scrollYKey, 0) ?: 0
        binding?.run {
            // The day/night row is refreshed here as well, so a restored view matches the current
            // mode.
            menuDayNight.refreshDayNightMode()
            scrollView.scrollTo(0, scrollY)
        }
        binding?.menuDayNight?.refreshDayNightMode()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
