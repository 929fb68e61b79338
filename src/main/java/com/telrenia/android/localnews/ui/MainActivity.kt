/*
 * Hosts the main screen: a bottom bar that swaps between a news feed, a local home (replaced by a
 * city search screen until that tab has been used once), a notice list and a profile page. It also
 * routes every launch source to the matching detail or list screen. init finds or adds each tab
 * fragment by its class-name tag, picks the starting tab from a MainRestoreBean that
 * onSaveInstanceState saved in MMKV, passes the launch intent to onNewIntent and only then deletes
 * the bean. onNewIntent chooses a target from the integer extra intent_param_from or the string
 * jump_page, then resets the source to -1. checkUpdatesAndDialogs rebuilds the PopupQueue of
 * startup dialogs, while the companion flags and currentFragmentTag hold state shared by every
 * instance in the process.
 */
package com.telrenia.android.localnews.ui

import android.accounts.AccountManager
import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.AppState
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationGuideEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.core.eventbus.ReceiveFcmEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.core.eventbus.ShowNoticePermissionDialogEvent
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.MainRestoreBean
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.service.JobSchedulerLiveService
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.election.ElectionScheduleDetailActivity
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.home.coupon.CouponActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.localservice.LocalServicesListActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.optimobi.ads.optAdApi.OptAdSdk
import com.tencent.mmkv.MMKV

import app.api.UserCenter

import app.newsdetail2.NewsDetailNavigator

import localnews.ui.RotatableDrawable

import com.google.android.play.core.appupdate.AppUpdateManager

import eventbus.EventBusProvider

import app.analytics.EventReporter

import app.base.AddAppShortCutHandler
import app.base.AnimatorUpdateHandler
import app.base.CheckFcmTokenCoroutine
import app.base.DayNightAction
import app.base.DeepLinkDialog
import app.base.DeepLinkPopCallback
import app.base.DialogDismissHandler
import app.base.InstallStateListener
import app.base.LocationPermissionHandler
import app.base.LoadDeepLinkAction
import app.base.LocationGuideEventHandler
import app.base.LocationModifyEventHandler
import app.base.LocationStateObserver
import app.base.MainObserver
import app.base.RefreshDataAction
import app.base.VersionCheckAction
import app.base.NewLocalNewsEventHandler
import com.telrenia.android.localnews.ui.NewsToLocalHandler
import app.base.NoticeBadgeAction
import app.base.NoticeBadgeObserver
import app.base.NoticeBadgeRefreshAction
import app.base.NoticePermissionDialogHandler
import app.base.PushNewsRunnable
import app.base.QueueCheckCoroutine
import app.base.ReceiveFcmAction
import app.base.RestartAppAction
import app.base.ShareDropdownCallback
import app.base.SubscribeEventHandler
import app.base.SwitchNavBottomEventHandler

import json.JsonConverter

import databinding.DialogUpdateBinding
import databinding.MainActivityBinding

import app.event.BaseBindingActivity

import app.popup.DeepLinkNewsPop
import app.popup.HotNewsPop

import location.CityLocator

import app.dialog.HintDialogListener
import app.dialog.HintSwitchLanguageDialog
import app.dialog.InstallDialogFragment
import app.dialog.LocationGuideDialog
import app.dialog.NotificationPermissionDialog
import app.dialog.RateDialog
import app.dialog.RecommendNewsDialog
import app.dialog.UpdateDialogFragment
import app.dialog.UpgradedDialogFragment

import app.notify.ImageLoadCallback


import app.home.checkDeepLink
import app.home.CitySearchFragment
import app.home.CitySearchGuideCallback
import app.home.InitNewsTask
import app.home.LocalHomeFragment
import app.home.MeFragment
import app.home.NewsFeedFragment
import app.home.NewsViewModel
import app.home.getNoticeRemind
import app.home.otherPopupRecommend

import app.startup.ActivityStack

import app.deeplink.AnalyticsLogger
import app.deeplink.AnalyticsTracker
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.MmkvStore
import app.deeplink.PopupQueue
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The methods share state instead of owning it: switchTab, updateRefreshIcon and the dialog checks
 * all read currentFragmentTag. The lateinit tab fragments must be assigned by init before any of
 * those methods touch them. init, setupViews and createBinding override hooks of
 * BaseBindingActivity, which decides when they run.
 */
class MainActivity : BaseBindingActivity<MainActivityBinding>() {
    /**
     * The dialog fields persist between calls so checkUpdatesAndDialogs can reuse an existing
     * instance instead of building another. Each pass enqueues whichever of them is non-null at
     * that moment.
     */
    var gradeReviewDialog: RateDialog? = null
    /**
     * Set by handleVersionUpdate, either freshly from the version info or updated in place, and
     * then queued by checkUpdatesAndDialogs. When an update is already forced it is shown directly
     * instead.
     */
    var updateDialog: UpdateDialogFragment? = null
    var upgradeDialog: UpgradedDialogFragment? = null
    var installPushDialog: InstallDialogFragment? = null
    /**
     * Created only while system notifications are off, and set back to null once they are on. It
     * reaches the popup queue only on a pass where firstLaunchDialogPending is still true.
     */
    var fullScreenPermissionDialog: NotificationPermissionDialog? = null

    /**
     * Assigned in init, either to the instance the fragment manager restored under the class-name
     * tag or to a new one. switchTab reads them unguarded. An access before init throws
     * UninitializedPropertyAccessException, which switchTab's catch turns into a false result.
     */
    lateinit var newsFragment: NewsFeedFragment
    lateinit var mainLocalFragment: LocalHomeFragment
    lateinit var meFragment: MeFragment
    lateinit var noticeFragment: NoticeFragment

    /**
     * Non-null only when the MMKV flag first_click_main_local_donw was false as init ran. While it
     * exists, selecting the local tab shows this fragment instead of mainLocalFragment, and
     * showFirstClickGuide offers its guide.
     */
    var localServiceFragment: CitySearchFragment? = null

    /**
     * Each checkUpdatesAndDialogs pass clears this queue and refills it. onPause and onResume flip
     * isActive, and onResume asks the queue for its next dialog.
     */
    var dialogQueueManager: PopupQueue = PopupQueue()
    val viewModel: NewsViewModel by viewModels()
    var permissionDialog: AppUpdateManager? = null
    var latestVersion: VersionResp? = null
    var updateForced = false
    var notificationDisabled = false
    /**
     * Counts back presses: a count of 1 returns to the news tab, 2 posts the exit tip and anything
     * higher finishes. Push intents reset it to 0.
     */
    var backPressCount = 0
    var refreshIcon: RotatableDrawable? = null
    var refreshAnimator: ValueAnimator? = null

    /**
     * Id of the news most recently opened from a push or deep link. checkUpdatesAndDialogs
     * compares it with AnalyticsTracker.deepLinkNewsId so a deep-link news item already opened is
     * not offered again. It starts at 0L, not null.
     */
    var pendingNewsId: Long? = 0L
    var pendingDialog: DeepLinkDialog? = null
    var newsPopup: DeepLinkNewsPop? = null
    var secondaryPopup: HotNewsPop? = null
    var shareDropdown: HotNewsPop? = null
    /**
     * Time of the last refresh that updateRefreshIcon accepted. Taps within 700 ms of it only
     * change the icon and title.
     */
    var lastRefreshTime = 0L
    /**
     * True until the first onResume. That first resume therefore skips ResumeRefreshCoroutine and
     * always asks the popup queue for its next dialog.
     */
    var skipResumeRefresh = true
    /**
     * Set in onPause and cleared in onResume. While it is set, switchTab does not report tab
     * shows.
     */
    var isPaused = false
    /**
     * Parsed in init from the MMKV key restore_main_bean. Non-null means the activity is being
     * rebuilt with a saved tab, and onNewIntent then restores the tag instead of routing the
     * intent. init sets it back to null before returning.
     */
    var restoreBean: MainRestoreBean? = null
    /**
     * The launcher's result is forwarded to onActivityResult with ACCOUNT_REQUEST_CODE, so that
     * one method handles both the launcher and the legacy callback.
     */
    var permissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Starts true and is cleared whenever the activity sends the user to another screen or settles
     * the permission dialog. checkUpdatesAndDialogs uses it to choose between its two
     * notification-permission rules.
     */
    var showSplash = true
    /**
     * Set by init when the launch intent carries a jump page or a push source. The next news-tab
     * show consumes it and skips newsFragment.logShow once.
     */
    var hasDeepLinkIntent = false
    /**
     * Set whenever an intent sends the user on to a detail screen. initDialogQueue and
     * showLocationGuide read it.
     */
    var fromExternalJump = false
    /**
     * Starts true and is cleared by switchToLocalTab.
     */
    var initialLocalTab = true

    companion object {
        /**
         * Companion fields are static across every MainActivity instance in the process. They keep
         * their values when the activity is rebuilt and change only where code writes them.
         * splashGuideAllowed is cleared by the permission-dialog checks and by openNewsDetail.
         */
        @JvmField
        var splashGuideAllowed = true

        /**
         * newsDialogShown and newsDialogDismissed gate initDialogQueue: it returns when either is
         * true and sets dismissed itself. As a result the feed's hot-word or category dialog is
         * requested at most once per process. showSharePopup and the rate-dialog paths set shown.
         */
        @JvmField
        var newsDialogShown = false
        @JvmField
        var newsDialogDismissed = false
        /**
         * The local pair plays the same part for showLocationGuide. It asks for the local dialog
         * only while both flags are false, and then sets dismissed.
         */
        @JvmField
        var localDialogShown = false
        @JvmField
        var localDialogDismissed = false

        /**
         * Class name of the visible tab fragment. switchTab, updateRefreshIcon, isCurrentListAtTop
         * and the dialog checks branch on it, and onSaveInstanceState stores it in the restore
         * bean.
         */
        @JvmField
        var currentFragmentTag: String? = NewsFeedFragment::class.java.name

        /**
         * Builds a NotifySplashActivity intent with source 11 and the id as text, then copies
         * every map entry as a string extra. Entries named like the fixed keys overwrite them
         * because they are put last. Source 11 is not in isPushIntent's list.
         */
        fun buildNotifyIntent(
            notificationId: Int, exData: Map<String, String>
        ): Intent {
            val appContext = NewsApplication.getContext()
            val intent = Intent(appContext, NotifySplashActivity::class.java).apply {
                putExtra("intent_param_from", 11)
                putExtra("intent_key_push_id", notificationId.toString())
                if (exData.isNotEmpty()) {
                    for (entry in exData) {
                        putExtra(entry.key, entry.value)
                    }
                }
            }
            return intent
        }

        /**
         * Builds the intent for a server push. Besides the source, it sets
         * intent_param_from_fcm_push and carries jump_page, which makes hasJumpPage true and sends
         * the intent to processFcmPush. The news id is stored twice: as a long under
         * intent_param_news_id and as text under jump_param1, so id 42 gives 42L and "42".
         */
        fun buildFcmIntent(
            from: Int,
            pushId: String,
            noticeType: String,
            jumpPape: String,
            pushGroup: Int,
            newsObjType: Int,
            newsId: Long,
            resId: Int
        ): Intent {
            val appContext = NewsApplication.getContext()
            val intent = Intent(appContext, NotifySplashActivity::class.java).apply {
                putExtra("intent_param_from", from)
                putExtra("intent_param_from_fcm_push", true)
                putExtra("intent_key_push_action", action)
                putExtra("intent_key_push_id", pushId)
                putExtra("intent_key_notice_id", 10007)
                putExtra("intent_key_notice_type", noticeType)
                putExtra("jump_page", jumpPape)
                putExtra("intent_key_push_group", pushGroup)
                putExtra("intent_param_news_obj_type", newsObjType)
                putExtra("intent_param_news_id", newsId)
                putExtra("jump_param1", "$newsId")
                putExtra("intent_param_res_id", resId)
            }
            return intent
        }

        /**
         * Builds the intent for a locally posted notification. Without a News the news extras are
         * left out, so readers such as onNewIntent get defaults like 0L for intent_param_news and
         * return early. With a News, a pushGroup of 4 gives the push style Most_Discussed and any
         * other group gives Normal.
         */
        fun buildPushIntent(
            notificationId: Int,
            from: Int,
            newsDetail: News?,
            msgID: Int,
            action: Int?,
            funEvent: String
        ): Intent {
            newsDetail?.id
            newsDetail?.newsId
            val appContext = NewsApplication.getContext()
            val intent = Intent(appContext, NotifySplashActivity::class.java).apply {
                putExtra("intent_param_from", from)
                putExtra("intent_key_push_id", msgID.toString())
                putExtra("intent_key_notice_id", notificationId)
                putExtra("intent_key_push_action", action)
                putExtra("intent_key_function_event", funEvent)
                newsDetail?.run {
                    putExtra("intent_key_push_group", pushGroup)
                    putExtra("intent_param_news", id)
                    putExtra("intent_param_news_obj_type", objType)
                    putExtra("intent_param_news_id", newsId)
                    putExtra("intent_param_res_id", resId)
                    putExtra("intent_key_push_style", if (pushGroup == 4) {
                        "Most_Discussed"
                    } else {
                        "Normal"
                    })
                }
            }
            return intent
        }

        /**
         * Same target without a news item: msgID 0 becomes the push id "0", the action is 0 and
         * the function event is empty.
         */
        fun buildNoticeIntent(notificationId: Int, from: Int): Intent {
            return buildPushIntent(notificationId, from, null, 0, 0, "")
        }

        // The names the push pages call these builders by.
        fun getIntent(notificationId: Int, from: Int, newsDetail: News?, msgID: Int, action: Int?, funEvent: String) =
            buildPushIntent(notificationId, from, newsDetail, msgID, action, funEvent)

        /**
         * Alias of buildFcmIntent with the same parameters. createIntent below is another alias,
         * and buildIntent forwards to buildNoticeIntent.
         */
        fun getPushIntent(from: Int, pushId: String, noticeType: String, jumpPape: String, pushGroup: Int, newsObjType: Int, newsId: Long, resId: Int) =
            buildFcmIntent(from, pushId, noticeType, jumpPape, pushGroup, newsObjType, newsId, resId)

        fun createIntent(from: Int, pushId: String, noticeType: String, jumpPape: String, pushGroup: Int, newsObjType: Int, newsId: Long, resId: Int) =
            buildFcmIntent(from, pushId, noticeType, jumpPape, pushGroup, newsObjType, newsId, resId)

        fun buildIntent(notificationId: Int, from: Int) = buildNoticeIntent(notificationId, from)

        /**
         * True only for the listed source codes. A null intent, or one without the extra, yields
         * -1 and therefore false. Codes such as 11, 100017 and 100021 are absent, so onNewIntent
         * handles them in its non-push branch.
         */
        fun isPushIntent(intent: Intent?): Boolean {
            val from = intent?.getIntExtra("intent_param_from", -1) ?: return false
            return (from == 2 || from == 3 || from == 7
                    || from == 21
                    || from == 5
                    || from == 6 || from == 1 || from == 100016 || from == 9
                    || from == 10 || from == 13 || from == 12
                    || from == 14 || from == 16 || from == 15
                    || from == 17 || from == 18 || from == 19
                    || from == 20 || from == 22 || from == 26
                    || from == 24)
        }
    }

    /**
     * Builds a new HotNewsPop on every call and keeps only the latest in shareDropdown; tab
     * switches and onPause dismiss it. The flags are set even when the popup is not shown because
     * the activity is finishing or destroyed. A from of "Local" marks the local pair; any other
     * value marks the news pair.
     */
    fun showSharePopup(
        news: News,
        from: String
    ) {
        shareDropdown = HotNewsPop(this).apply {
            showNews(
                news, from, ShareDropdownCallback
            )
        }
        if (from == "Local") {
            localDialogShown = true
            localDialogDismissed = false
        } else {
            newsDialogShown = true
            newsDialogDismissed = false
        }
        if (!isFinishing && !isDestroyed) {
            shareDropdown?.showAsDropDown(binding.root)
        }
    }

    /**
     * Handles the three launcher-shortcut actions by opening the matching screen with from ICON
     * and clearing showSplash. Any other action, including null, does nothing. onNewIntent calls
     * it before the push routing, so one intent can trigger both.
     */
    fun handleShortcutIntent(intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            "com.telrenia.android.localnews.br.intent.top" -> {
                showSplash = false
                val toHotNews = Intent(this, HotNewsActivity::class.java)
                toHotNews.putExtra("from", "ICON")
                startActivity(toHotNews)
            }

            "com.telrenia.android.localnews.br.intent.weather" -> {
                showSplash = false
                val toWeather = Intent(this, WeatherDetailActivity::class.java)
                toWeather.putExtra("from", "ICON")
                startActivity(toWeather)
            }

            "com.telrenia.android.localnews.br.intent.offline" -> {
                showSplash = false
                val toOffline = Intent(this, OfflineNewsActivity::class.java)
                toOffline.putExtra("from", "ICON")
                startActivity(toOffline)
            }

            else -> {}
        }
    }

    /**
     * Shows the fragment for a bottom-bar item, hides the others and updates tab state. It returns
     * true for the four known ids, and false for any other id or when anything inside throws; the
     * item-selected listener passes that result back to the bar. Picking the same tab again with
     * onlyRefresh true counts as a request to refresh that list.
     */
    fun switchTab(itemId: Int, onlyRefresh: Boolean): Boolean {
        try {
            // During init a restored bean decides whether shows are reported. Once init has
            // cleared restoreBean this value is always true.
            val from = restoreBean?.isEventReport ?: true
            when (itemId) {
                R.id.navigation_news -> {
                    // commitAllowingStateLoss lets the switch go through even after
                    // onSaveInstanceState. If state is then restored, the switch is lost.
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(mainLocalFragment)
                    transaction.hide(meFragment)
                    transaction.hide(noticeFragment)
                    localServiceFragment?.let { transaction.hide(it) }
                    transaction.show(newsFragment)
                    transaction.commitAllowingStateLoss()
                    if (!isPaused && from) {
                        // The first news show after a push or jump-page launch skips logShow once,
                        // consuming hasDeepLinkIntent. onTabShow still runs.
                        if (hasDeepLinkIntent) {
                            hasDeepLinkIntent = false
                        } else {
                            newsFragment.logShow()
                        }
                        newsFragment.onTabShow()
                    }
                    val normalTextColor =
                        ContextCompat.getColor(this, R.color.c1)
                    ViewUtils.setStatusBarColor(this, normalTextColor)
                    // currentFragmentTag still holds the previous tab here, which tells a
                    // reselection from a switch. A reselection with onlyRefresh starts the refresh
                    // through updateRefreshIcon(true, -1) when the feed allows it. Arriving from
                    // another tab resets the icon and closes the share popup instead.
                    if (currentFragmentTag == NewsFeedFragment::class.java.name) {
                        if (onlyRefresh) {
                            if (newsFragment.canRefresh()) {
                                updateRefreshIcon(true, -1)
                            }
                        }
                    } else {
                        updateRefreshIcon(false, 0)
                        try {
                            shareDropdown?.dismiss()
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                    newsFragment.setEventReport(from)
                    if (currentFragmentTag == LocalHomeFragment::class.java.name) {
                        mainLocalFragment.onTabHide()
                    }
                    // The tag must change before checkGuide and initDialogQueue run, because the
                    // dialog checks read it.
                    currentFragmentTag = NewsFeedFragment::class.java.name
                    newsFragment.checkGuide()
                    resetLocalTab()
                    initDialogQueue()
                }

                R.id.navigation_local -> {
                    // While the city search fragment exists it stands in for the local home. This
                    // branch leaves currentFragmentTag unchanged and dismisses both the feed's
                    // category popup and the share popup.
                    val cityFragment = localServiceFragment
                    if (cityFragment != null) {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.hide(newsFragment)
                        transaction.hide(meFragment)
                        transaction.hide(noticeFragment)
                        transaction.hide(mainLocalFragment)
                        transaction.show(cityFragment)
                        transaction.commitAllowingStateLoss()
                        try {
                            newsFragment.categoryPopup?.dismiss()
                            shareDropdown?.dismiss()
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    } else {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.hide(newsFragment)
                        transaction.hide(meFragment)
                        transaction.hide(noticeFragment)
                        localServiceFragment?.let { transaction.hide(it) }
                        transaction.show(mainLocalFragment)
                        transaction.commitAllowingStateLoss()
                        if (!isPaused && from) {
                            AnalyticsTracker.logEvent("Home_Local_Show")
                        }

                        // Opening the local home hides the local item's badge.
                        binding.bottomBar.getOrCreateBadge(R.id.navigation_local).setVisible(false)

                        val normalTextColor =
                            ContextCompat.getColor(this, R.color.c1)
                        ViewUtils.setStatusBarColor(this, normalTextColor)

                        // On reselection the value is 1 when the visible page's loader reports it
                        // is not loading. It is 0 otherwise, including a missing binding or
                        // fragment or an exception. For example, pager item 2 whose city fragment
                        // is idle gives 1, and a refresh starts.
                        if (currentFragmentTag == LocalHomeFragment::class.java.name) {
                            if (onlyRefresh) {
                                val position =
                                    mainLocalFragment.viewBinding?.let {
                                        try {
                                            if (it.pager.currentItem == 0) {
                                                val fragment =
                                                    mainLocalFragment.localNewsFragment()
                                                if (fragment?.loadMoreListener?.isLoading == false) {
                                                    1
                                                } else {
                                                    0
                                                }
                                            } else {
                                                val fragment =
                                                    mainLocalFragment.cityFragment(
                                                        it.pager.currentItem
                                                    )
                                                if (fragment?.loadMoreListener?.isLoading == false) {
                                                    1
                                                } else {
                                                    0
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            0
                                        }
                                    } ?: 0
                                if (position != 0) {
                                    updateRefreshIcon(true, -1)
                                }
                            }
                        } else {
                            updateRefreshIcon(false, 0)
                            try {
                                shareDropdown?.dismiss()
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                        }
                        // showTime and eventReport are set before reportShow so the page can read
                        // them. Page 0 is the local news list; later pages are city lists.
                        mainLocalFragment.showTime = System.currentTimeMillis()
                        mainLocalFragment.eventReport = from
                        if (from) {
                            val currentPosition = mainLocalFragment.currentPosition
                            if (currentPosition == 0) {
                                mainLocalFragment.localNewsFragment()?.reportShow()
                            } else {
                                mainLocalFragment.cityFragment(currentPosition)?.reportShow()
                            }
                        }
                        // The feed is told it was hidden only when reporting is on; the notice and
                        // profile branches follow the same rule.
                        if (currentFragmentTag == NewsFeedFragment::class.java.name && from) {
                            newsFragment.onTabHide()
                        }

                        currentFragmentTag = LocalHomeFragment::class.java.name
                    }
                    // Both branches restore the home and local icons, which stops any refresh
                    // spin, and then run the first-click guide.
                    resetHomeTabIcon()
                    resetLocalTab()

                    showFirstClickGuide()
                }

                R.id.navigation_notice -> {
                    try {
                        shareDropdown?.dismiss()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(mainLocalFragment)
                    transaction.hide(newsFragment)
                    transaction.hide(meFragment)
                    localServiceFragment?.let { transaction.hide(it) }
                    transaction.show(noticeFragment)
                    transaction.commitAllowingStateLoss()
                    // Opening the notices hides their badge and clears the count held by the view
                    // model.
                    val item = binding.bottomBar.getOrCreateBadge(R.id.navigation_notice)
                    item.backgroundColor = ContextCompat.getColor(this, R.color.c7_2)
                    item.setVisible(false)

                    viewModel.clearNoticeBadge()

                    if (currentFragmentTag == NewsFeedFragment::class.java.name && from) {
                        newsFragment.onTabHide()
                    }

                    if (currentFragmentTag == LocalHomeFragment::class.java.name && from) {
                        mainLocalFragment.onTabHide()
                    }

                    val normalTextColor =
                        ContextCompat.getColor(this, R.color.c1)
                    ViewUtils.setStatusBarColor(this, normalTextColor)

                    currentFragmentTag = NoticeFragment::class.java.name
                    resetLocalTab()

                    restoreHomeTabIcon()

                    if (from) {
                        AnalyticsTracker.logEvent("Home_Notice_Show")
                    }
                }

                R.id.navigation_me -> {
                    try {
                        shareDropdown?.dismiss()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(mainLocalFragment)
                    transaction.hide(newsFragment)
                    transaction.hide(noticeFragment)
                    localServiceFragment?.let { transaction.hide(it) }
                    transaction.show(meFragment)
                    transaction.commitAllowingStateLoss()

                    // The profile page uses the c1_1 status-bar colour; every other tab uses c1.
                    val normalTextColor =
                        ContextCompat.getColor(this, R.color.c1_1)
                    ViewUtils.setStatusBarColor(this, normalTextColor)

                    if (currentFragmentTag == NewsFeedFragment::class.java.name && from) {
                        newsFragment.onTabHide()
                    }
                    if (currentFragmentTag == LocalHomeFragment::class.java.name && from) {
                        mainLocalFragment.onTabHide()
                    }

                    currentFragmentTag = MeFragment::class.java.name

                    // meFragment.onTabShow runs whether or not reporting is on.
                    meFragment.onTabShow()

                    resetHomeTabIcon()
                    resetLocalTab()

                    if (from) {
                        AnalyticsTracker.logEvent("Me_Show")
                    }
                }

                else -> return false
            }
            // The notice tab clears its badge's count; any other tab asks the server for it again.
            lifecycleScope.launch(Dispatchers.IO) { TabSwitchCoroutine(this@MainActivity).run() }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Marks the deep-link popup as dismissed when the news cached under deep_link_news is the one
     * just opened, so it is not offered again. Nothing happens when no news is cached or
     * pendingNewsId is null.
     */
    fun getPopupState() {
        val news = readDeepLinkNews()
        if (news != null) {
            val newsId = news.id
            pendingNewsId?.let {
                if (newsId == it) {
                    newsPopup?.dismissed = true
                }
            }
        }
    }

    /**
     * Runs on each local-tab selection. Until first_click_main_local_donw is set, it shows the
     * language hint on the city search fragment's child manager, sets the flag so this happens
     * once, and starts that fragment's guide; with no city fragment nothing happens. Once the flag
     * is set, showLocationGuide runs directly when permission_guide_location_show is true. When
     * that key is false and no city fragment exists, a LocationGuideDialog is shown and its
     * confirm button leads to showLocationGuide. A failed read counts as false.
     */
    fun showFirstClickGuide() {
        val firstClick = try {
            MMKV.defaultMMKV().decodeBool("first_click_main_local_donw", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (!firstClick) {
            localServiceFragment?.let {
                val show = try {
                    MMKV.defaultMMKV().decodeBool("first_click_main_local_donw", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!show) {
                    try {
                        MMKV.defaultMMKV().encode("first_click_main_local_donw", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    val fragmentManager = it.childFragmentManager
                    val guideCallback = CitySearchGuideCallback(it)
                    val dialog = HintSwitchLanguageDialog()
                    dialog.listener = HintDialogListener(guideCallback)
                    dialog.showDialog(fragmentManager)
                }
                it.localGuide().start()
            }
        } else {
            val locationShow = try {
                MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!locationShow) {
                if (localServiceFragment == null) {
                    val dialog = LocationGuideDialog()
                    dialog.onConfirmListener = {
                        showLocationGuide()
                    }
                    dialog.showDialog(supportFragmentManager)
                }
            } else {
                showLocationGuide()
            }
        }
    }

    /**
     * Starts the deep-link check on the view model's IO scope when AnalyticsTracker holds a
     * non-zero news id. The exception handler keeps failures in checkDeepLink from crashing the
     * app.
     */
    fun checkFirstNewsHotDialog() {
        val newsId = AnalyticsTracker.deepLinkNewsId
        if (newsId != null) {
            val id = newsId.toLong()
            if (id != 0L) {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO + CoroutineScopes.exceptionHandler,
                    block = { checkDeepLink(viewModel, id) }
                )
            }
        }
    }

    /**
     * Reuses one InstallDialogFragment per activity and logs the show event on every call that
     * reaches the fragment manager.
     */
    fun showInstallPushDialog() {
        if (isFinishing) return
        if (installPushDialog == null) {
            installPushDialog = InstallDialogFragment()
        }
        installPushDialog ?: return
        AnalyticsTracker.logEvent("Sum_UpdateInstallPush_Show")
        installPushDialog?.showDialog(supportFragmentManager)
    }

    /**
     * The guard makes the method do nothing before init assigns noticeFragment, which matters when
     * it runs from a posted runnable.
     */
    fun selectNoticeTab() {
        if (::noticeFragment.isInitialized) {
            binding.bottomBar.setSelectedItemId(R.id.navigation_notice)
            switchTab(R.id.navigation_notice, true)
        }
    }

    /**
     * Requests at most one feed dialog per process, for the visible feed position. It returns
     * while first_request_hot_word_dialog is still true; that is the key's default, and it holds
     * until the first onStop or first back press writes false. A failed read counts as false, so
     * the request goes ahead. Positions 0 to 2, and positions without a category, request the
     * hot-word dialog. Other positions ask for a recommendation by category id: position 5 with a
     * category of id 12 calls otherPopupRecommend(12).
     */
    fun initDialogQueue() {
        val requestDialog = try {
            MMKV.defaultMMKV().decodeBool("first_request_hot_word_dialog", true)
        } catch (e: Exception) {
            e.toString()
            false
        }
        val showDialog = newsDialogShown
        val fragment = newsFragment
        if (requestDialog || newsDialogDismissed || showDialog) return
        // Set before the request goes out, so a second call made meanwhile returns at once.
        newsDialogDismissed = true
        val nationDialog = {
            val position = fragment.currentPosition
            when (position) {
                0 -> {
                    viewModel.requestHotWordDialog(true)
                }

                1 -> {
                    viewModel.requestHotWordDialog(true)
                }

                2 -> {
                    viewModel.requestHotWordDialog(true)
                }

                else -> {
                    fragment.getCategory(position).toString()
                    if (fragment.getCategory(position) == null) {
                        viewModel.requestHotWordDialog(true)
                    } else {
                        val category = fragment.getCategory(position)
                        if (category != null) {
                            viewModel.viewModelScope.launch(
                                Dispatchers.IO + CoroutineScopes.exceptionHandler,
                                block = { viewModel.otherPopupRecommend(category.id) }
                            )
                        }
                    }
                }
            }
        }
        if (fromExternalJump) {
            nationDialog()
        } else {
            nationDialog()
        }
    }

    /**
     * Rebuilds the startup popup queue in one pass. It decides which permission, rate and upgrade
     * dialogs exist, clears the queue, enqueues them together with the update, deep-link and
     * language dialogs, and hands the queue to QueueCheckCoroutine. Nothing happens while a forced
     * update is pending.
     */
    fun checkUpdatesAndDialogs() {
        if (updateForced) return
        dialogQueueManager.count()

        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With notifications off and showSplash still true, day 1 after install on boot 2 always
        // builds the permission dialog. Otherwise, on Android 13 or later with no day recorded,
        // the method only stores "1" and clears both splash flags. That marker never equals a
        // formatted date, so the next pass with notifications still off builds the dialog whenever
        // none exists yet.
        if (!nm.areNotificationsEnabled()) {
            DateHelper.daysSinceInstall()
            MmkvStore.getInt("boot_time")

            if (showSplash) {
                if (DateHelper.daysSinceInstall() == 1 && MmkvStore.getInt("boot_time") == 2) {
                    fullScreenPermissionDialog =
                        NotificationPermissionDialog()
                    showSplash = false
                } else {
                    val lastShownDay = MmkvStore.getString("full_srreen_permission_guide_notice_show")
                    if (TextUtils.isEmpty(lastShownDay) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        showSplash = false
                        splashGuideAllowed = false
                        MmkvStore.putString(
                            "full_srreen_permission_guide_notice_show",
                            "1"
                        )
                    } else if (lastShownDay != DateHelper.formatDate(
                            System.currentTimeMillis()
                        )
                    ) {
                        if (fullScreenPermissionDialog == null) {
                            fullScreenPermissionDialog =
                                NotificationPermissionDialog()
                            showSplash = false
                            splashGuideAllowed = false
                        }
                    }
                }
            } else if (DateHelper.daysSinceInstall() == 1 && MmkvStore.getInt(
                    "boot_time"
                ) == 2
            ) {
                fullScreenPermissionDialog =
                    NotificationPermissionDialog()
                firstLaunchDialogPending = true
                showSplash = false
            }
        } else {
            fullScreenPermissionDialog = null
        }
        dialogQueueManager.count()

        // The rate dialog is considered only until grade_done is set, and never on the day it was
        // last dismissed; with no dismissal stored, time 0 formats to a day that is never today. A
        // share-triggered request (grade_review_share_DONE, which defaults to true, plus
        // grade_review_from_share_action) uses source Share, or Add once the close action is
        // recorded. Otherwise it needs show_guide_review present and grade_view absent, and uses
        // Second or Add. An existing dialog only gets its source updated. Setting newsDialogShown
        // stops initDialogQueue from adding a feed dialog on top.
        if (!MmkvStore.getBooleanOrDefault("grade_done", false)) {
            val lastDismissTime = MmkvStore.getLongOrDefault(
                "grade_review_dismiss_time", 0L
            )
            val lastDismissDay = DateHelper.formatDate(lastDismissTime)

            val today =
                DateHelper.formatDate(System.currentTimeMillis())
            if (!(lastDismissDay == today)) {
                val shareDone = MmkvStore.getBooleanOrDefault(
                    "grade_review_share_DONE",
                    true
                )
                if (shareDone && MmkvStore.getBooleanOrDefault(
                        "grade_review_from_share_action",
                        false
                    )
                ) {

                    val isDone = MmkvStore.getBooleanOrDefault("grade_review_closeD_action", false)

                    val source = if (!isDone) "Share" else "Add"
                    gradeReviewDialog = gradeReviewDialog?.apply {
                        from = source
                    } ?: RateDialog().apply {
                        from = source
                        setDialogQueue(dialogQueueManager)
                    }
                    newsDialogShown = true
                } else {
                    if (MmkvStore.contains("grade_view") || !MmkvStore.contains(
                            "show_guide_review"
                        )
                    ) {
                        gradeReviewDialog = null
                    } else {
                        val isDone = MmkvStore.getBooleanOrDefault("grade_review_closeD_action", false)
                        val source = if (!isDone) "Second" else "Add"
                        gradeReviewDialog = gradeReviewDialog?.apply {
                            from = source
                        } ?: RateDialog().apply {
                            from = source
                            setDialogQueue(dialogQueueManager)
                        }
                        newsDialogShown = true
                    }
                }
            }
        }
        dialogQueueManager.count()

        // The upgraded dialog appears when the stored marker is below the constant but not zero;
        // the constant is then stored. A fresh install reads 0, stores the constant and shows
        // nothing. Any later pass reads an equal value and shows nothing, and a failed read also
        // gives 0.
        val cacheVersion = try {
            MMKV.defaultMMKV().decodeInt("upgraded_version_latest")
        } catch (e: Exception) {
            e.toString()
            0
        }
        if (10113000 > cacheVersion) {
            UpgradedDialogFragment.isDialogShown = cacheVersion != 0
            try {
                MMKV.defaultMMKV().encode("upgraded_version_latest", 10113000)
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            UpgradedDialogFragment.isDialogShown = false
        }
        if (UpgradedDialogFragment.isDialogShown) {
            upgradeDialog = UpgradedDialogFragment().apply {
                loadingHelper = dialogQueueManager
            }
        }
        dialogQueueManager.count()
        // Earlier passes may have left dialogs queued. The queue is emptied and its showing state
        // reset before it is refilled, so each pass decides the whole set.
        dialogQueueManager.queue.clear()
        dialogQueueManager.current = null
        dialogQueueManager.isShowing = false

        // The permission dialog and the shortcut recommendation are enqueued only on this
        // instance's first pass, or when the branch above set the flag again. The recommendation
        // is added only if the queue is still empty, so never together with the permission dialog.
        // It also requires Android O or later with key_has_try_add_app_short_cut false; older
        // versions count as already having the shortcut.
        if (firstLaunchDialogPending) {
            firstLaunchDialogPending = false

            fullScreenPermissionDialog?.let {
                dialogQueueManager.add(it)
            }
            dialogQueueManager.count()
            if (dialogQueueManager.count() == 0) {
                val hasShortcut =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) true else {
                        try {
                            MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                    }

                if (!hasShortcut) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    dialogQueueManager.add(RecommendNewsDialog())
                }
            }
        }
        // The remaining dialogs are added in this order: update, upgrade, deep-link news, rate,
        // language hint.
        updateDialog?.let {
            dialogQueueManager.add(it)
        }
        upgradeDialog?.let {
            dialogQueueManager.add(it)
        }

        // A fresh deep-link launch gets a DeepLinkNewsPop without news. Otherwise cached deep-link
        // news is offered unless pendingNewsId already equals AnalyticsTracker.deepLinkNewsId.
        // openFromDeepLink is reset below, so the first branch runs once per deep-link launch.
        if (AnalyticsTracker.openFromDeepLink) {
            val deepLinkDialog = DeepLinkNewsPop(this)
            newsPopup = deepLinkDialog
            dialogQueueManager.add(deepLinkDialog)
        } else {
            val cacheNews = readDeepLinkNews()
            if (cacheNews != null && (pendingNewsId == null || pendingNewsId !=
                        AnalyticsTracker.deepLinkNewsId)
            ) {
                val popup = DeepLinkNewsPop(this)
                newsPopup = popup
                popup.setNews(cacheNews,
                    DeepLinkPopCallback(this))
                dialogQueueManager.add(popup)
            }
        }

        gradeReviewDialog?.let {
            dialogQueueManager.add(it)
        }
        AnalyticsTracker.openFromDeepLink = false
        if (HintSwitchLanguageDialog.isSwitchHintNeeded()) {
            dialogQueueManager.add(HintSwitchLanguageDialog())
        }
        // The queue needs its fragment manager, root view and page name before QueueCheckCoroutine
        // starts working on it.
        dialogQueueManager.fragmentManager = supportFragmentManager
        dialogQueueManager.rootView = binding.root
        dialogQueueManager.pageName = "Main"

        lifecycleScope.launch(Dispatchers.IO, block = QueueCheckCoroutine(this))

        dialogQueueManager.count()
        // With nothing queued, the visible tab may ask for its own dialog: the feed through
        // initDialogQueue, the local home through checkLocalDialog. With dialogs queued and the
        // first-session key still true, the hot-word dialog is requested with false instead.
        if (dialogQueueManager.queue.isEmpty()) {
            if (currentFragmentTag == NewsFeedFragment::class.java.name) {
                initDialogQueue()
            } else if (currentFragmentTag == LocalHomeFragment::class.java.name) {
                if (fromExternalJump) {
                    viewModel.checkLocalDialog()
                } else {
                    viewModel.checkLocalDialog()
                }
            }
        } else {
            val requestDialog = try {
                MMKV.defaultMMKV().decodeBool("first_request_hot_word_dialog", true)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (requestDialog) {
                viewModel.requestHotWordDialog(false)
            }
            dialogQueueManager.queue.first()
        }
    }

    /**
     * Returns the News cached as JSON under deep_link_news, or null when the key is missing or the
     * JSON cannot be read.
     */
    private fun readDeepLinkNews(): News? {
        return try {
            MMKV.defaultMMKV().decodeString("deep_link_news")?.let {
                JsonConverter.getGson().fromJson(it, News::class.java)
            }
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    /**
     * Only the feed and local tabs report a scroll position. Other tabs, uninitialised fragments
     * and exceptions all give false.
     */
    fun isCurrentListAtTop(): Boolean {
        try {
            if (currentFragmentTag == NewsFeedFragment::class.java.name) {
                if (::newsFragment.isInitialized) {
                    return newsFragment.isAtTop()
                }
            }
            if (currentFragmentTag == LocalHomeFragment::class.java.name) {
                if (::mainLocalFragment.isInitialized) {
                    return mainLocalFragment.isAtTop()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Acts on the DeepLinkData stored under deeplink_intent_data, not on the intent, which is only
     * checked for null. Every handled type except Topic deletes the stored data, so it fires once.
     * Topic only sets openTopic on the feed and leaves the data in place. A missing entry,
     * unreadable JSON or a null type returns without changes.
     */
    fun handleDeepLink(intent: Intent?) {
        if (intent == null) return

        try {
            val intentData = try {
                MMKV.defaultMMKV().decodeString("deeplink_intent_data")?.let {
                    JsonConverter.getGson().fromJson(it, DeepLinkData::class.java)
                }
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (intentData == null) return
            intentData.toString()
            if (intentData.deepLinkType == null) return

            when (intentData.deepLinkType) {
                DeepLinkEnum.Top.type -> {
                    val toHotNews = Intent(this, HotNewsActivity::class.java)
                    toHotNews.putExtra("from", "GG_DDL")
                    startActivity(toHotNews)

                    try {
                        MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                DeepLinkEnum.Weather.type -> {
                    val toWeather = Intent(this, WeatherDetailActivity::class.java)
                    toWeather.putExtra("from", "DeepLink")
                    startActivity(toWeather)

                    try {
                        MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                DeepLinkEnum.Category.type -> {
                    // parm1 must parse as an Int: "12" opens the preference screen with 12, while
                    // blank or non-numeric text opens nothing. The stored data is removed either
                    // way.
                    val category: String? = intentData.parameterMap?.get("parm1")
                    if (!TextUtils.isEmpty(category)) {
                        category?.toIntOrNull()?.let { parseInt ->
                            PreferenceActivity.startActivity(this@MainActivity, parseInt)
                        }
                    }

                    try {
                        MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                DeepLinkEnum.Topic.type -> {
                    newsFragment.openTopic = true
                }

                DeepLinkEnum.Local.type -> {
                    // The switch is posted to the bottom bar, so it runs after the current message
                    // has finished.
                    binding.bottomBar.post {
                        switchToLocalTab()
                    }
                    try {
                        MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                else -> {
                    try {
                        MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        } catch (t: Throwable) {
            t.message
            t.printStackTrace()
        }
    }

    /**
     * Asks for the local dialog once per process, and only once permission_guide_location_show is
     * true. Setting localDialogDismissed first stops repeat requests.
     */
    fun showLocationGuide() {
        try {
            MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)
        } catch (e: Exception) {
            e.toString()
        }

        val locationShow = try {
            MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (locationShow) {
            if (!localDialogShown && !localDialogDismissed) {
                localDialogDismissed = true
                if (fromExternalJump) {
                    viewModel.checkLocalDialog()
                } else {
                    viewModel.checkLocalDialog()
                }
            }
        }
    }

    /**
     * True for this instance's first checkUpdatesAndDialogs pass. That pass clears it, and the
     * permission branch taken when showSplash is false can set it again.
     */
    var firstLaunchDialogPending = true
    /**
     * Request code under which permissionLauncher results reach onActivityResult.
     */
    val ACCOUNT_REQUEST_CODE = 1111

    /**
     * Menu index 0 is the news item; restoring its normal icon and title also stops the refresh
     * spin. An empty menu is left alone.
     */
    fun resetHomeTabIcon() {
        val menu = binding.bottomBar.menu
        if (menu.size() > 0) {
            menu.getItem(0).setIcon(getDrawable(R.drawable.ic_home_selector))
            menu.getItem(0).title = getString(R.string.App_Home)
            refreshAnimator?.cancel()
        }
    }

    fun restoreHomeTabIcon() {
        resetHomeTabIcon()
    }

    /**
     * Menu index 1 is the local item; menus with fewer than two items are left alone.
     */
    fun resetLocalTab() {
        val menu = binding.bottomBar.menu
        if (menu.size() > 1) {
            menu.getItem(1).setIcon(getDrawable(R.drawable.ic_find_selector))
            menu.getItem(1).title = getString(R.string.App_Home_Local)
            refreshAnimator?.cancel()
        }
    }

    /**
     * Turns the selected item (index 0 for news, 1 otherwise) into a refresh button and drives its
     * spin. finish 0 stops the spin, and 1 runs one last turn by setting repeatCount to 0 and
     * restarting. Any other value starts an endless spin and refreshes the visible list, at most
     * once per 700 ms: taps at 0, 500 and 800 ms refresh twice. With start false the spin stops.
     * Whenever the menu has a second item, the title becomes the refreshing text.
     */
    fun updateRefreshIcon(start: Boolean, finish: Int) {
        val menu = binding.bottomBar.menu
        if (refreshIcon == null) {
            refreshIcon = RotatableDrawable(resources, getDrawable(R.drawable.icon_recovery))
        }
        val resetPosition = if (currentFragmentTag == NewsFeedFragment::class.java.name) {
            0
        } else {
            1
        }
        // With one menu item or none there is no index 1, so the method stops once the drawable
        // exists.
        if (menu.size() <= 1) return
        refreshIcon.let { worker ->
            if (worker != null) {
                menu.getItem(resetPosition).setIcon(worker)
            } else {
                menu.getItem(resetPosition).setIcon(getDrawable(R.drawable.icon_recovery))
            }
        }
        if (start) {
            if (refreshAnimator == null) {
                // The animator is created on the first start. Its 600 ms sweep from 0 to 360 goes
                // to AnimatorUpdateHandler, and onDestroy removes that listener.
                refreshAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
                    duration = 600
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener(AnimatorUpdateHandler(this@MainActivity, 0))
                }
            }

            when (finish) {
                0 -> {
                    refreshAnimator?.cancel()
                }

                1 -> {
                    refreshAnimator?.apply {
                        repeatCount = 0
                        cancel()
                        start()
                    }
                }

                else -> {
                    // Ignored taps do not move lastRefreshTime, so the 700 ms window counts from
                    // the last accepted refresh.
                    if (System.currentTimeMillis() - lastRefreshTime > 700L) {
                        lastRefreshTime = System.currentTimeMillis()
                        refreshAnimator?.apply {
                            repeatCount = ValueAnimator.INFINITE
                            cancel()
                            start()
                        }
                        if (currentFragmentTag == NewsFeedFragment::class.java.name) {
                            newsFragment.refresh()
                        } else if (currentFragmentTag == LocalHomeFragment::class.java.name) {
                            mainLocalFragment.refresh()
                        }
                    }
                }
            }
        } else {
            refreshAnimator?.cancel()
        }
        menu.getItem(resetPosition).title = getString(R.string.App_Menu_Refreshing)
    }

    /**
     * Opens the detail for deep-link news. The source is written into the activity's own intent,
     * the deep-link id moves into pendingNewsId and is cleared from AnalyticsTracker, and the
     * cached news is deleted so checkUpdatesAndDialogs will not offer it again. Source 100016 uses
     * the event name DeepLink; other sources pass eventFrom. A null news does nothing.
     */
    fun openNewsDetail(news: News?, from: Int, eventFrom: String) {
        if (news == null) return

        intent?.apply {
            putExtra("intent_param_from", from)
        }
        pendingNewsId = AnalyticsTracker.deepLinkNewsId
        AnalyticsTracker.deepLinkNewsId = null
        newsPopup?.dismissed = true
        try {
            MMKV.defaultMMKV().removeValueForKey("deep_link_news")
        } catch (e: Exception) {
            e.toString()
        }
        ImageLoadCallback.clear()
        showSplash = false
        if (from == 100016) {
            fromExternalJump = true
            splashGuideAllowed = false
            NewsDetailNavigator.startNewsDetail(
                this,
                news.id,
                news.newsId,
                100016,
                null,
                "DeepLink",
                forceType = "foryou"
            )
        } else {
            splashGuideAllowed = false
            fromExternalJump = true
            NewsDetailNavigator.startNewsDetail(
                this,
                news.id,
                news.newsId,
                from,
                null,
                eventFrom,
                forceType = "foryou"
            )
        }
    }

    /**
     * Selecting the bar item and calling switchTab with onlyRefresh false shows the local tab
     * without treating it as a refresh request.
     */
    fun switchToLocalTab() {
        initialLocalTab = false
        binding.bottomBar.setSelectedItemId(R.id.navigation_local)
        switchTab(R.id.navigation_local, false)
    }

    /**
     * Routes intents that carry jump_page. Source 20 always hands the news id to PushNewsRunnable
     * on the bottom bar. Otherwise jump_page 1 opens the news detail, 2 the hot list, 3 weather, 4
     * posts a local-tab switch, 5 the election screen and 6 the user's content; other values do
     * nothing.
     */
    fun processFcmPush(intent: Intent?) {
        val jump = intent?.getStringExtra("jump_page")
        val pushId = intent?.getLongExtra("intent_param_news_id", 0L)
        val from = intent?.getIntExtra("intent_param_from", -1)
        val noticeType = intent?.getStringExtra("intent_key_notice_type")

        // A null intent leaves from null, so it takes this branch with jump null and does nothing.
        if (from == null || from != 20) {
            if (jump == "1") {
                val newsType = intent!!.getIntExtra(
                    "intent_param_news_obj_type", 0
                )
                // The news id comes from intent_param_news_id, with 0L as the default. Notice type
                // 7 opens it as historyToday and any other type as foryou, always with source 11.
                pushId?.let {
                    lifecycleScope.launch {
                        showSplash = false
                        fromExternalJump = true
                        val pushFrom = if (noticeType == "7") {
                            "historyToday"
                        } else {
                            "foryou"
                        }
                        NewsDetailNavigator.startNewsDetail(
                            this@MainActivity,
                            0L,
                            it,
                            11,
                            null,
                            "FcmPush",
                            forceType = pushFrom,
                            objType = newsType
                        )
                    }
                }
            } else if (jump == "2") {
                val toHotNews = Intent(this, HotNewsActivity::class.java)
                toHotNews.putExtra("from", "Push")
                startActivity(toHotNews)
            } else if (jump == "3") {
                fromExternalJump = true
                val toWeather = Intent(this, WeatherDetailActivity::class.java)
                toWeather.putExtra("from", "Push")
                startActivity(toWeather)
            } else if (jump == "4") {
                binding.bottomBar.post { SelectLocalTabCoroutine(this).run() }
            } else if (jump == "5") {
                ElectionActivity.start(this, ElectionActivity.FROM_FCM)
            } else if (jump == "6") {
                startActivity(Intent(this, MyContentActivity::class.java))
            }
        } else {
            lifecycleScope.launch {
                binding.bottomBar.post(PushNewsRunnable(this@MainActivity, pushId, 0))
            }
        }
    }

    /**
     * The profile badge shows while the location-modify option is off, or while any of the three
     * red-dot keys has not been clicked; a failed read counts as not clicked. For example, with
     * location on and only the language key unset, the badge stays visible.
     */
    fun updateMeBadge() {
        val item = binding.bottomBar.getOrCreateBadge(R.id.navigation_me)
        notificationDisabled = CityLocator.isLocationOpenModifyFromMy().not()
        item.backgroundColor = ContextCompat.getColor(this, R.color.c7_2)

        item.setVisible(
            notificationDisabled || try {
                !MMKV.defaultMMKV().decodeBool("permission_red_brade_click", false)
            } catch (e: Exception) {
                e.toString()
                true
            } || try {
                !MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
            } catch (e: Exception) {
                e.toString()
                true
            } || try {
                !MMKV.defaultMMKV().decodeBool("languag_red_brade_click", false)
            } catch (e: Exception) {
                e.toString()
                true
            })
    }

    /**
     * Decides what to do with a version response. With no new version, no info, or a skippable
     * version that is in the ignore list, it goes straight to checkUpdatesAndDialogs. Otherwise it
     * builds or updates updateDialog and then runs the same check, which queues the dialog. When
     * updateForced is already set, the dialog is created anew and shown at once, because
     * checkUpdatesAndDialogs returns early in that state.
     */
    fun handleVersionUpdate(versionResp: VersionResp, ignoreVersionList: List<String>) {
        if (versionResp.hasNewVersion()) {
            if (!updateForced) {
                val info = versionResp.info
                if (info != null) {
                    if (info.notForce() && ignoreVersionList.contains(info.version)) {
                        checkUpdatesAndDialogs()
                    } else {
                        versionResp.info?.let {
                            val dialog = updateDialog
                            if (dialog == null) {
                                updateDialog = UpdateDialogFragment.newInstance(it)
                            } else {
                                // An existing dialog is updated in place, including whether it can
                                // be cancelled: a full-force version hides the later button and
                                // cannot be cancelled.
                                dialog.updateVersion = it
                                (dialog.binding as DialogUpdateBinding?)?.apply {
                                    updateItems.text = it.content
                                    updateItems.movementMethod = ScrollingMovementMethod.getInstance()
                                    versionName.text = it.version
                                    if (it.isFullForce) {
                                        dialog.isCancelable = false
                                        actionNextTime.visibility = View.GONE
                                    } else {
                                        dialog.isCancelable = true
                                        actionNextTime.visibility = View.VISIBLE
                                    }
                                }
                            }
                            checkUpdatesAndDialogs()
                        }
                    }
                } else {
                    checkUpdatesAndDialogs()
                }
            } else {
                versionResp.info?.let {
                    updateDialog = UpdateDialogFragment.newInstance(it)
                    if (!isFinishing) {
                        updateDialog?.showDialog(supportFragmentManager)
                    }
                }
            }
        } else {
            checkUpdatesAndDialogs()
        }
    }

    /**
     * Sets the activity up in a fixed order. The result launcher is registered, the restore bean
     * is read, the tab fragments are found or added and the starting tab is chosen. Then the
     * listeners are attached, the launch intent goes through onNewIntent, and only after that are
     * the bean deleted and news loading started. Deleting the bean any earlier would make
     * onNewIntent route a rebuilt activity's launch intent again.
     */
    override fun init() {
        CoroutineScopes.appScope.launch(block = CheckFcmTokenCoroutine())

        // Marks launches from a jump page or a push source, so the first feed show skips logShow.
        if (hasJumpPage(intent) || isPushIntent(intent)) {
            hasDeepLinkIntent = true
        }
        OptAdSdk.setBaseActivity(this)

        // Activity-result launchers must be registered before the activity reaches STARTED, which
        // is why this happens in init.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(ACCOUNT_REQUEST_CODE, result.resultCode, result.data)
        }

        // A missing key becomes an empty string, for which Gson returns null. restoreBean is
        // therefore null on a normal launch and non-null only when onSaveInstanceState left a bean
        // behind.
        restoreBean = try {
            val bean = try {
                MMKV.defaultMMKV().decodeString("restore_main_bean") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            JsonConverter.getGson().fromJson(bean, MainRestoreBean::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        restoreBean.toString()
        // On a normal launch, retention events for days 2, 3 and 7 after install are logged once
        // each, each guarded by its own MMKV key, and Home_Show is logged with its source.
        if (restoreBean == null) {
            val dayInLocal = DateHelper.daysSinceInstall()
            when (dayInLocal) {
                2 -> {
                    val user2Day = try {
                        MMKV.defaultMMKV().decodeBool("user_day2_active", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (!user2Day) {
                        AnalyticsTracker.logUserEvent("user_day2_active")
                        AnalyticsLogger.logEvent("user_day2_active", null)

                        try {
                            MMKV.defaultMMKV().encode("user_day2_active", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }

                3 -> {
                    val user3Day = try {
                        MMKV.defaultMMKV().decodeBool("user_day3_active", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (!user3Day) {
                        AnalyticsTracker.logUserEvent("user_day3_active")
                        AnalyticsLogger.logEvent("user_day3_active", null)

                        try {
                            MMKV.defaultMMKV().encode("user_day3_active", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }

                7 -> {
                    val user7Day = try {
                        MMKV.defaultMMKV().decodeBool("user_day7_active", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (!user7Day) {
                        AnalyticsTracker.logUserEvent("user_day7_active")
                        AnalyticsLogger.logEvent("user_day7_active", null)

                        try {
                            MMKV.defaultMMKV().encode("user_day7_active", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
            }
            val bootTime = try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.toString()
                0
            }
            // boot_time 1 marks a new user: push source 2 reports NewUserNotification, other push
            // sources NewUserPush, and a plain launch NewUserGuid. Later launches report Common.
            if (bootTime == 1) {
                if (isPushIntent(intent)) {
                    if (intent?.getIntExtra("intent_param_from", -1) == 2) {
                        AnalyticsTracker.logEvent("Home_Show", "From", "NewUserNotification")

                    } else {
                        AnalyticsTracker.logEvent("Home_Show", "From", "NewUserPush")
                    }
                } else {
                    AnalyticsTracker.logEvent("Home_Show", "From", "NewUserGuid")
                }
            } else {
                AnalyticsTracker.logEvent("Home_Show", "From", "Common")
            }
        }

        // Each tab is looked up by its class-name tag first. A rebuilt activity therefore reuses
        // the instance the fragment manager restored instead of adding a second one to
        // nav_host_container.
        try {
            supportFragmentManager.findFragmentByTag(LocalHomeFragment::class.java.name).apply {
                if (this != null && this is LocalHomeFragment) {
                    mainLocalFragment = this
                } else {
                    LocalHomeFragment().run {
                        mainLocalFragment = this
                        supportFragmentManager.beginTransaction().apply {
                            add(
                                R.id.nav_host_container,
                                this@run,
                                LocalHomeFragment::class.java.name
                            )
                            commitAllowingStateLoss()
                        }
                    }
                }
            }

            supportFragmentManager.findFragmentByTag(MeFragment::class.java.name).apply {
                if (this != null && this is MeFragment) {
                    meFragment = this
                } else {
                    MeFragment().run {
                        meFragment = this
                        supportFragmentManager.beginTransaction().apply {
                            add(R.id.nav_host_container, this@run, MeFragment::class.java.name)
                            commitAllowingStateLoss()
                        }
                    }
                }
            }

            var fm2 = supportFragmentManager.findFragmentByTag(NewsFeedFragment::class.java.name)
            // When a bean is being restored, any restored feed fragment is removed and a fresh one
            // is added.
            if (restoreBean != null) {
                if (fm2 != null) {
                    supportFragmentManager.beginTransaction()
                        .remove(fm2)
                        .commitAllowingStateLoss()
                }
                fm2 = null
            }

            if (fm2 != null && fm2 is NewsFeedFragment) {
                newsFragment = fm2
            } else {
                NewsFeedFragment().run {
                    newsFragment = this
                    supportFragmentManager.beginTransaction().apply {
                        add(R.id.nav_host_container, this@run, NewsFeedFragment::class.java.name)
                        commitAllowingStateLoss()
                    }
                }
            }

            val fm4 = supportFragmentManager.findFragmentByTag(NoticeFragment::class.java.name)
            if (fm4 != null && fm4 is NoticeFragment) {
                noticeFragment = fm4
            } else {
                NoticeFragment().run {
                    noticeFragment = this
                    supportFragmentManager.beginTransaction().apply {
                        add(R.id.nav_host_container, this@run, NoticeFragment::class.java.name)
                        commitAllowingStateLoss()
                    }
                }
            }

            val clickMainLocalServiceTab = try {
                MMKV.defaultMMKV().decodeBool("first_click_main_local_donw", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            // The city search fragment is created only while the local tab has never been clicked;
            // after that, localServiceFragment stays null.
            if (!clickMainLocalServiceTab) {
                supportFragmentManager.findFragmentByTag(CitySearchFragment::class.java.name)
                    .apply {
                        if (this != null && this is CitySearchFragment) {
                            localServiceFragment = this
                        } else {
                            CitySearchFragment().run {
                                localServiceFragment = this
                                supportFragmentManager.beginTransaction().apply {
                                    add(
                                        R.id.nav_host_container,
                                        this@run,
                                        CitySearchFragment::class.java.name
                                    )
                                    commitAllowingStateLoss()
                                }
                            }
                        }
                    }
            }

            // The bean's tag chooses the first tab; a missing bean or an unknown tag falls back to
            // the news feed.
            when (restoreBean?.currentTag) {
                NewsFeedFragment::class.java.name -> {
                    switchTab(R.id.navigation_news, true)
                }

                LocalHomeFragment::class.java.name -> {
                    switchTab(R.id.navigation_local, true)
                }

                MeFragment::class.java.name -> {
                    switchTab(R.id.navigation_me, true)
                }

                NoticeFragment::class.java.name -> {
                    switchTab(R.id.navigation_notice, true)
                }

                else -> {
                    switchTab(R.id.navigation_news, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The live service job is scheduled only while NewsApplication reports the service as not
        // running.
        if (!NewsApplication.liveServiceRunning) {
            JobSchedulerLiveService.scheduleJob(this)
        }

        // Results sent under install_dialog_request_key go to LocationPermissionHandler for as
        // long as this activity's lifecycle lasts.
        supportFragmentManager.setFragmentResultListener(
            "install_dialog_request_key",
            this,
            LocationPermissionHandler(this)
        )

        updateMeBadge()
        // Returning switchTab's result tells the bar whether to mark the item as selected.
        binding.bottomBar.setOnItemSelectedListener { item ->
            switchTab(item.itemId, true)
        }

        // Source 1 is cleared before onNewIntent, so a cold start does not trigger the feed
        // refresh that source would otherwise request.
        if (intent.getIntExtra("intent_param_from", -1) == 1) {
            intent.putExtra("intent_param_from", -1)
        }

        // The launch intent goes through the same routing as later intents. If a bean was
        // restored, onNewIntent only restores the tab tag.
        onNewIntent(intent)

        val hasPermission = try {
            MMKV.defaultMMKV().decodeBool("location_permisson_key", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        if (!hasPermission) {
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
        }

        // The bean is deleted once it has been used, so the next cold start does not restore this
        // tab.
        try {
            MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
        } catch (e: Exception) {
            e.toString()
        }
        restoreBean = null
        // Data loading starts last, once all the tabs exist.
        CoroutineScopes.appScope.launch(block = InitNewsTask(viewModel))
        viewModel.loadData(false)
        lifecycleScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Handles results from the launcher and from the update flow. For request 1000086 with result
     * 0, which equals RESULT_CANCELED, it rebuilds the ignored-version list from the MMKV keys
     * ignore_version0 up to the stored count. Each entry is a JSON string, and a count of 2 reads
     * ignore_version0 and ignore_version1.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var userText = ""
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ACCOUNT_REQUEST_CODE && resultCode == RESULT_OK) {
            data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            data?.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE)

            val accAll = AccountManager.get(this).getAccountsByType("com.google")
            for (account in accAll) {
                val name = account.name
            }
        }

        if (requestCode == 1000086 && resultCode == 0) {
            val versionIgnoreList = ArrayList<String>()
            var tempValue = ""
            try {
                val arraySize = try {
                    MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                tempValue = ""
                for (i in 0 until arraySize) {
                    val key = "ignore_version$i"
                    tempValue = try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson = JsonConverter.getGson()
                        versionIgnoreList.add(
                            gson.fromJson(
                                tempValue,
                                object : TypeToken<String>() {}.type
                            )
                        )
                    }
                }
            } catch (ex: Throwable) {
                // If reading the list throws, the failure goes to Crashlytics with the user's text
                // and the last value read. Every stored entry and the count are then removed, so
                // the next read starts empty.
                try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val cachedUser = UserCenter.user
                    val currentUser = if (cachedUser != null) {
                        cachedUser.toString()
                        UserCenter.user
                    } else {
                        // When UserCenter has no user, one is read from the stored auth model and
                        // cached back into UserCenter.
                        val model = try {
                            val authJson = try {
                                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                            } catch (e: Exception) {
                                e.toString()
                                ""
                            }
                            JsonConverter.getGson().fromJson(authJson, AuthModel::class.java)
                        } catch (e: Exception) {
                            e.toString()
                            null
                        }
                        val user = model?.user
                        UserCenter.user = user
                        user.toString()
                        UserCenter.user
                    }
                    if (currentUser != null) {
                        userText = currentUser.toString()
                    }
                    crashlytics.setCustomKey("User", userText)
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key ignore_version, tempValue $tempValue, class ${String::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    MMKV.defaultMMKV().apply {
                        val size = try {
                            MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }
                        for (index in 0 until size) {
                            removeValueForKey("ignore_version$index")
                        }
                        removeValueForKey("ignore_version_array_index")
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // A skippable latest version is added to the list and saved with MmkvStore.putArray,
            // so later checks ignore it. A forced version goes back through handleVersionUpdate,
            // which shows the dialog again. Nothing happens when no version response was stored.
            latestVersion?.let {
                it.info?.let { info ->
                    if (info.notForce()) {
                        versionIgnoreList.toMutableList().apply {
                            if (!TextUtils.isEmpty(info.version)) {
                                add(info.version)
                                MmkvStore.putArray("ignore_version", this)
                            }
                        }
                    } else {
                        handleVersionUpdate(it, versionIgnoreList)
                    }
                }
            }
        }
    }

    /**
     * Back presses within the fast-click window are dropped. Any NewGuideLocationActivity still in
     * the stack is finished first.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (UpEventUtils.isFastClick()) {
            return
        }

        backPressCount++

        try {
            // The shared activity stack is created on demand. Its entries are weak references, and
            // cleared ones are removed during the search.
            if (ActivityStack.instance == null) {
                ActivityStack.instance = ActivityStack()
            }
            val stack = ActivityStack.instance!!
            val target = NewGuideLocationActivity::class.java

            try {
                val iter = stack.activities.listIterator()
                while (iter.hasNext()) {
                    val ref = iter.next()
                    val activity = ref.get()
                    if (activity == null) {
                        iter.remove()
                        continue
                    }

                    if (activity.javaClass == target) {
                        iter.remove()
                        activity.finish()
                        break
                    }
                }
            } catch (t: Exception) {
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        // Without a deep-link popup, the first press returns to the feed, the second posts the
        // exit tip and the third finishes. If the popup exists, the first press also dismisses it
        // and counts twice, so the next press finishes at once.
        when (backPressCount) {
            1 -> {
                binding.bottomBar.setSelectedItemId(R.id.navigation_news)

                newsPopup?.let {
                    it.dismiss()
                    backPressCount++
                }

                viewModel.viewModelScope.launch(
                    Dispatchers.IO + CoroutineScopes.exceptionHandler,
                    block = { viewModel.getNoticeRemind() }
                )

                // The first back press also ends the first-session state of
                // first_request_hot_word_dialog, which lets initDialogQueue go ahead.
                val requestDialog = try {
                    MMKV.defaultMMKV().decodeBool("first_request_hot_word_dialog", true)
                } catch (e: Exception) {
                    e.toString()
                    false
                }

                if (requestDialog) {
                    try {
                        MMKV.defaultMMKV().encode("first_request_hot_word_dialog", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }

            2 -> {
                viewModel.exitTip.postValue(true)
            }

            else -> {
                // Finishing deletes the restore bean so the next launch starts fresh.
                try {
                    MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
                } catch (e: Exception) {
                    e.toString()
                }

                finish()
            }
        }
    }

    /**
     * Routes an incoming intent; init also calls it for the launch intent. A restored bean only
     * restores the tab tag and theme. Otherwise shortcut actions run first, jump-page intents go
     * to processFcmPush, and push sources open their targets. The remaining sources cover
     * screen-on, widget, share, launcher and deep-link cases. resetIntentFrom then sets the source
     * to -1 so the same intent is not routed twice.
     */
    override fun onNewIntent(intent: Intent?) {
        AppState.restartFlag = false
        super.onNewIntent(intent)

        try {
            restoreBean.toString()
            restoreBean?.let {
                currentFragmentTag = it.currentTag
                UpEventUtils.applyTheme()
            }

            if (restoreBean == null) {
                handleShortcutIntent(intent)
                // Only a non-empty jump_page sends the intent to processFcmPush; a push source
                // without one is handled by the when below.
                if (hasJumpPage(intent)) {
                    processFcmPush(intent)
                } else {
                    isPushIntent(intent)
                    intent?.getIntExtra("intent_param_from", -1)
                    if (isPushIntent(intent)) {
                        // A push launch restarts the back-press count.
                        backPressCount = 0

                        if (intent != null) {
                            val from = intent.getIntExtra("intent_param_from", -1)
                            val action = intent.getIntExtra("intent_key_push_action", -1)
                            when (from) {
                                1 -> {
                                    // Source 1 only refreshes the feed.
                                    viewModel.refreshFeed()
                                }

                                2 -> {
                                    // Source 2 needs a non-zero intent_param_news. The id is
                                    // recorded so a matching deep-link popup is marked dismissed
                                    // before the detail opens.
                                    val newsId = intent.getLongExtra("intent_param_news", 0L)
                                    if (newsId != 0L) {
                                        pendingNewsId = newsId
                                        val id = intent.getLongExtra("intent_param_news_id", 0L)
                                        getPopupState()
                                        showSplash = false
                                        fromExternalJump = true
                                        NewsDetailNavigator.openFromNotificationBar(this, newsId, id)
                                    }
                                }

                                // Sources 3 and 15 share one path, keyed by the push action.
                                3, 15 -> {
                                    val id = intent.getLongExtra("intent_param_news_id", 0L)
                                    val objectType = intent.getIntExtra("intent_param_news_obj_type", 0)
                                    // Action 2 opens the comments for the object id and type; any
                                    // other action opens the detail. A zero news id returns from
                                    // onNewIntent before resetIntentFrom, which leaves the source
                                    // set and skips the feedRefreshPending check.
                                    if (action == 2) {
                                        CommentListActivity.start(this, objectType, id)
                                    } else {
                                        val newsId = intent.getLongExtra("intent_param_news", 0L)
                                        if (newsId == 0L) return

                                        pendingNewsId = newsId
                                        getPopupState()

                                        showSplash = false
                                        fromExternalJump = true
                                        NewsDetailNavigator.openPush(
                                            this,
                                            newsId,
                                            id,
                                            false,
                                            action,
                                            objType = objectType
                                        )
                                    }
                                }

                                // Sources 5, 6, 17 and 22 all open the weather screen with from
                                // Push.
                                5, 6, 17, 22 -> {
                                    val toWeather = Intent(this, WeatherDetailActivity::class.java)
                                    toWeather.putExtra("from", "Push")
                                    startActivity(toWeather)
                                }

                                7, 21, 24 -> {
                                    val id = intent.getLongExtra("intent_param_news_id", 0L)
                                    val newsId = intent.getLongExtra("intent_param_news", 0L)
                                    if (newsId != 0L) {
                                        pendingNewsId = newsId
                                        getPopupState()
                                        // Source 24 opens as historyToday; sources 7 and 21 use
                                        // openPush's default type.
                                        if (24 == from) {
                                            fromExternalJump = true
                                            NewsDetailNavigator.openPush(
                                                this,
                                                newsId,
                                                id,
                                                false,
                                                action,
                                                "historyToday"
                                            )
                                        } else {
                                            fromExternalJump = true
                                            NewsDetailNavigator.openPush(
                                                this,
                                                newsId,
                                                id,
                                                false,
                                                action
                                            )
                                        }
                                    }
                                }

                                // Source 9 opens the offline news list with from Push.
                                9 -> {
                                    val toOffline = Intent(this, OfflineNewsActivity::class.java)
                                    toOffline.putExtra("from", "Push")
                                    startActivity(toOffline)
                                }

                                10 -> {
                                    val newsId = intent.getLongExtra("intent_param_news", 0L)
                                    if (newsId == 0L) return
                                    pendingNewsId = newsId
                                    val id = intent.getLongExtra("intent_param_news_id", 0L)
                                    getPopupState()
                                    showSplash = false
                                    fromExternalJump = true
                                    // Source 10 opens through the general detail path with the
                                    // Offline event source.
                                    NewsDetailNavigator.startNewsDetail(this, newsId, id, from = 10, upEventFrom = "Offline", forceType = "foryou")
                                }

                                26 -> {
                                    // The election schedule comes from MMKV, not from the intent,
                                    // and is deleted after the detail opens. A missing or
                                    // unreadable entry opens nothing.
                                    val scheduleInfo: ElectionSchedule? = try {
                                        val scheduleJson = try {
                                            MMKV.defaultMMKV().decodeString("election_subscription_info") ?: ""
                                        } catch (e: Exception) {
                                            e.toString()
                                            ""
                                        }
                                        JsonConverter.getGson().fromJson(scheduleJson, ElectionSchedule::class.java)
                                    } catch (e: Exception) {
                                        e.toString()
                                        null
                                    }
                                    if (scheduleInfo != null) {
                                        // 检查是否是AC类型
                                        // The detail screen's sources: 6 an alert push, 7 an alert of AC type.
                                        val eventLocType = if (intent.getBooleanExtra("is_ac", false)) {
                                            7
                                        } else {
                                            6
                                        }
                                        ElectionScheduleDetailActivity.launcher.start(this, scheduleInfo, eventLocType)
                                        try {
                                            MMKV.defaultMMKV().removeValueForKey("election_subscription_info")
                                        } catch (e: Exception) {
                                            e.toString()
                                        }
                                    }
                                }

                                100016 -> {
                                    // Source 100016 opens the cached deep-link news through
                                    // openNewsDetail, after deeplink_event_key has been removed.
                                    val news = readDeepLinkNews()
                                    news.toString()
                                    try {
                                        MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    newsPopup?.dismissed = true
                                    openNewsDetail(news, 100016, "")
                                }

                                // Source 12 follows sources 3 and 15, but opens the detail with
                                // true as the fourth argument and no action.
                                12 -> {
                                    val id = intent.getLongExtra("intent_param_news_id", 0L)
                                    val objectType = intent.getIntExtra("intent_param_news_obj_type", 0)
                                    if (action == 2) {
                                        CommentListActivity.start(this, objectType, id)
                                    } else {
                                        val newsId = intent.getLongExtra("intent_param_news", 0L)
                                        if (newsId == 0L) return

                                        pendingNewsId = newsId
                                        getPopupState()
                                        fromExternalJump = true
                                        NewsDetailNavigator.openPush(
                                            this,
                                            newsId,
                                            id,
                                            true,
                                            objType = objectType
                                        )
                                    }
                                }

                                13 -> {
                                    // Source 13 opens the cached deep-link news with the event
                                    // source taken from the intent, then reports the email click.
                                    // Each of the reported strings defaults to empty.
                                    val news = readDeepLinkNews()
                                    newsPopup?.dismissed = true

                                    val eventFrom = intent.getStringExtra("nor_event_from_str") ?: ""
                                    openNewsDetail(news, 13, eventFrom)

                                    val deepLinkValue = intent.getStringExtra("deep_link_value") ?: ""
                                    val newsId = intent.getStringExtra("news_id") ?: ""
                                    val emailStr = intent.getStringExtra("email") ?: ""
                                    val emailId = intent.getStringExtra("email_id") ?: ""
                                    EventReporter.report(
                                        EmailClickActionEvent(
                                            EmailClickActionEvent.Action.NEWS_DETAIL_SHOW,
                                            deepLinkValue,
                                            emailStr,
                                            emailId,
                                            newsId
                                        )
                                    )
                                }

                                // Source 14 opens the most-discussed view; a zero news id returns
                                // early, as in the other detail cases.
                                14 -> {
                                    val id = intent.getLongExtra("intent_param_news_id", 0L)
                                    val newsId = intent.getLongExtra("intent_param_news", 0L)
                                    if (newsId == 0L) return

                                    pendingNewsId = newsId
                                    getPopupState()

                                    showSplash = false
                                    fromExternalJump = true
                                    NewsDetailNavigator.openMostDiscussedPush(
                                        this,
                                        newsId,
                                        id,
                                        action
                                    )
                                }

                                // Source 16 opens the coupon screen.
                                16 -> {
                                    startActivity(Intent(this, CouponActivity::class.java))
                                }

                                18 -> {
                                    // The pending service list is replaced with an empty one
                                    // before the list screen opens.
                                    LocalServicesListActivity.pendingServices = mutableListOf()
                                    startActivity(Intent(this, LocalServicesListActivity::class.java))
                                }

                                19 -> {
                                    // Waits 300 ms off the main thread, then switches to the local
                                    // tab on the main thread.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        Thread.currentThread().name
                                        delay(300)
                                        withContext(Dispatchers.Main) {
                                            switchToLocalTab()
                                        }
                                    }
                                }

                                20 -> {
                                    lifecycleScope.launch {
                                        // Posting delays the switch until the bottom bar reaches
                                        // the runnable in its queue; selectNoticeTab still checks
                                        // that the notice fragment exists.
                                        binding.bottomBar.post {
                                            selectNoticeTab()
                                        }
                                    }
                                }

                                23 -> {
                                    val id = intent.getLongExtra("intent_param_news_id", 0L)
                                    val newsId = intent.getLongExtra("intent_param_news", 0L)
                                    if (newsId != 0L) {
                                        showSplash = false
                                        // The lock-screen action is passed on as read, -1 when the
                                        // extra is absent, and a zero news id opens nothing.
                                        val keyLockScreenAction = intent.getIntExtra("intent_key_lock_screen_action", -1)
                                        fromExternalJump = true
                                        NewsDetailNavigator.openPushNewsWithCount(
                                            this,
                                            newsId,
                                            id,
                                            keyLockScreenAction
                                        )
                                    }
                                }

                                else -> {}
                            }
                        }
                    } else {
                        // Non-push sources: 100021 and 23 open a news item through the screen-on
                        // path; 100017 and 100019 need both ids to open a widget or share item;
                        // 100018 opens weather.
                        val fromEventBus = intent?.getIntExtra("intent_param_from", -1)
                        val isFromNotification: Boolean = (fromEventBus == 100021
                                || fromEventBus == 23)
                        if (isFromNotification) {
                            val autoId = intent!!.getLongExtra("news_auto_id", 0L)
                            // news_id falls back to intent_param_news_id. When both are zero, the
                            // feed tab is selected instead.
                            var newsId = intent.getLongExtra("news_id", 0L)
                            if (newsId == 0L) {
                                newsId = intent.getLongExtra("intent_param_news_id", 0L)
                            }
                            val action = intent.getIntExtra("action", -1)
                            val eventTag = intent.getStringExtra("tag")
                            val htmlLink = intent.getParcelableExtra<HtmlLinkClickEvent>("htmlLink")
                            if (newsId != 0L) {
                                fromExternalJump = true
                                NewsDetailNavigator.openFromScreenOn(
                                    this,
                                    autoId,
                                    newsId,
                                    action,
                                    eventTag,
                                    htmlLink
                                )
                            } else {
                                binding.bottomBar.setSelectedItemId(R.id.navigation_news)
                            }
                        } else if (fromEventBus == 100017) {
                            val autoId = intent!!.getLongExtra("news_auto_id", 0L)
                            val newsId = intent.getLongExtra("news_id", 0L)
                            if (autoId != 0L && newsId != 0L) {
                                fromExternalJump = true
                                NewsDetailNavigator.openWidget(this, autoId, newsId)
                            } else {
                                // A widget tap without both ids opens the hot list.
                                val toHotNews = Intent(this, HotNewsActivity::class.java)
                                toHotNews.putExtra("from", "Widget")
                                startActivity(toHotNews)
                            }
                        } else if (fromEventBus == 100018) {
                            val toWeather = Intent(this, WeatherDetailActivity::class.java)
                            toWeather.putExtra("from", "Widget")
                            startActivity(toWeather)
                        } else if (fromEventBus == 100019) {
                            // Share links need both ids; otherwise nothing opens.
                            val autoId = intent!!.getLongExtra("news_auto_id", 0L)
                            val newsId = intent.getLongExtra("news_id", 0L)
                            Log.e("preShareNews", "主页跳转: $newsId | $autoId")
                            if (autoId != 0L && newsId != 0L) {
                                fromExternalJump = true
                                NewsDetailNavigator.openFacebookShare(this, autoId, newsId)
                            }
                        } else {
                            // A plain launch resumes the news last seen before the app went to the
                            // background, when NewsApplication recorded one. The last argument is
                            // true when more than 600000 ms (ten minutes) have passed since then.
                            // Otherwise a pending deep-link id turns on the list hot-word dialog
                            // and starts the deep-link check. Failing both, handleDeepLink reads
                            // the stored deep-link data.
                            if (NewsApplication.lastNewsAutoId != -1L) {
                                NewsDetailNavigator.openFromLauncher(
                                    this,
                                    NewsApplication.lastNewsAutoId,
                                    NewsApplication.lastNewsId,
                                    NewsApplication.lastBackgroundTime != 0L
                                            && System.currentTimeMillis() -
                                            NewsApplication.lastBackgroundTime > 600000L
                                )
                            } else if (AnalyticsTracker.deepLinkNewsId != null) {
                                try {
                                    MMKV.defaultMMKV().encode(
                                        "list_show_hot_word_dialog",
                                        true
                                    )
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                checkFirstNewsHotDialog()
                            } else {
                                handleDeepLink(intent)
                            }
                        }
                    }
                }
                // The source is reset to -1, so another pass over the same intent routes nothing.
                resetIntentFrom(intent)
            }

            // A feed refresh requested elsewhere through AppState is carried out here and the
            // request cleared.
            if (AppState.feedRefreshPending) {
                viewModel.refreshFeed()
                AppState.feedRefreshPending = false
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * The queue is made inactive before super.onPause. The popups are dismissed and updateForced
     * is cleared, so checkUpdatesAndDialogs runs again on its next call.
     */
    override fun onPause() {
        dialogQueueManager.isActive = false
        super.onPause()
        isPaused = true
        updateForced = false
        shareDropdown?.dismiss()
        secondaryPopup?.dismiss()
    }

    /**
     * The last-seen news ids are cleared, so a launcher resume needs a fresh trip through the
     * background. A non-empty changeDayNight applies the theme once and is then emptied.
     */
    override fun onResume() {
        NewsApplication.lastNewsAutoId = -1L
        NewsApplication.lastNewsId = -1L
        super.onResume()
        val tag = try {
            MMKV.defaultMMKV().decodeString("changeDayNight") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        if (tag.isNotEmpty()) {
            UpEventUtils.applyTheme()
            try {
                MMKV.defaultMMKV().encode("changeDayNight", "")
            } catch (e: Exception) {
                e.toString()
            }
        }

        dialogQueueManager.isActive = true
        // The queue is asked for its next dialog when anything is queued, current or showing, and
        // always on the first resume.
        if (dialogQueueManager.isShowing || dialogQueueManager.current != null || dialogQueueManager.queue.isNotEmpty() || skipResumeRefresh) {
            dialogQueueManager.showNext()
        }
        isPaused = false
        // Later resumes refresh through ResumeRefreshCoroutine on the IO dispatcher.
        if (skipResumeRefresh) {
            skipResumeRefresh = false
        } else {
            lifecycleScope.launch(Dispatchers.IO, block = ResumeRefreshCoroutine(this))
        }
    }

    /**
     * Stores the current tab in MMKV under restore_main_bean, merging into an existing bean so its
     * other fields stay. init reads it back. Because it lives in MMKV rather than the Bundle, it
     * would also be read on a fresh start, which is why init and the finishing back press delete
     * it. A null tag is stored as an empty string.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val bean = try {
            val beanJson = try {
                MMKV.defaultMMKV().decodeString("restore_main_bean") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            JsonConverter.getGson().fromJson(beanJson, MainRestoreBean::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (bean == null) {
            MainRestoreBean(
                currentFragmentTag ?: ""
            ).run {
                try {
                    MMKV.defaultMMKV()
                    val json = JsonConverter.getGson().toJson(this)
                    try {
                        MMKV.defaultMMKV().encode("restore_main_bean", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                toString()
            }
        } else {
            bean.currentTag = currentFragmentTag ?: ""
            try {
                MMKV.defaultMMKV()
                val json = JsonConverter.getGson().toJson(bean)
                try {
                    MMKV.defaultMMKV().encode("restore_main_bean", json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * From the first stop on, first_request_hot_word_dialog is false, and initDialogQueue can
     * request its dialog on later passes.
     */
    override fun onStop() {
        super.onStop()
        val isResetConsumeHotWord = try {
            MMKV.defaultMMKV().decodeBool("first_request_hot_word_dialog", true)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (isResetConsumeHotWord) {
            try {
                MMKV.defaultMMKV().encode("first_request_hot_word_dialog", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Removing the listeners and dropping the animator stops an endless spin from running on with
     * a handler that holds this activity.
     */
    override fun onDestroy() {
        refreshAnimator?.removeAllUpdateListeners()
        refreshAnimator?.cancel()
        refreshAnimator = null
        super.onDestroy()
    }

    /**
     * Inflates the layout and binds three child views by id. id tracks the lookup in progress, so
     * a missing view is named in the exception: with iv_post absent, id is R.id.iv_post and the
     * message gives that resource name.
     */
    override fun createBinding(group: ViewGroup?): MainActivityBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, group, false)
        var id = R.id.bottom_bar
        val navView = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_bar)
        if (navView != null) {
            id = R.id.iv_post
            val postView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_post)
            if (postView != null) {
                id = R.id.nav_host_container
                val myNavHostFragment = ViewBindings.findChildViewById<FrameLayout>(view, R.id.nav_host_container)
                if (myNavHostFragment != null) {
                    return MainActivityBinding(
                        view as ConstraintLayout,
                        navView,
                        postView,
                        myNavHostFragment
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Subscribes the handlers to the event bus and the view model. Every event observer runs on
     * Main.immediate and is tied to this activity; only LoadDeepLink passes true as the fourth
     * argument. Each LiveData observer uses this activity as its lifecycle owner, so it stops when
     * the activity is destroyed.
     */
    override fun setupViews() {
        EventBusProvider.get().observeEvent(
            this,
            ShowNoticePermissionDialogEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            NoticePermissionDialogHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            ForyouFirstPageNewsEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            ForyouFirstPageNewsEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            AddAppShortCutEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            AddAppShortCutHandler(this)
        )

        // The refresh and version results each go through MainObserver, with indices 0 and 1 and
        // their own action.
        viewModel.refreshData.observe(this, MainObserver(RefreshDataAction(this), 0))
        viewModel.versionLiveData.observe(this, MainObserver(VersionCheckAction(this), 1))
        // tabData, messageData, localData, locationData and noticeBadgeData each drive one handler
        // built with this activity.
        viewModel.tabData.observe(this, Observer(TabStateObserver(this)))
        viewModel.messageData.observe(this, Observer(MultiTargetObserver(this)))
        viewModel.localData.observe(this, Observer(DialogDismissHandler(this)))

        EventBusProvider.get().observeEvent(
            this,
            SubscribeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            SubscribeEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            NewLocalNewsEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            NewLocalNewsEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            LocationModifyOpenEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            LocationModifyEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            LocationEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            LocationGuideEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            LocationGuideEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            RefreshEndEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            RefreshEndEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            RefreshResetEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            RefreshResetEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            SwitchNavBottomEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            SwitchNavBottomEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            LoadDeepLink::class.java.name,
            Dispatchers.Main.immediate,
            true,
            LoadDeepLinkAction(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            RestartAppCommand::class.java.name,
            Dispatchers.Main.immediate,
            false,
            RestartAppAction(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            DayNightEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            DayNightAction(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            PostUserContentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            PostUserContentEventHandler(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            ReceiveFcmEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            ReceiveFcmAction(this)
        )

        viewModel.locationData.observe(this, Observer(LocationStateObserver(this)))
        viewModel.noticeBadgeData.observe(this, Observer(NoticeBadgeObserver(this)))

        EventBusProvider.get().observeEvent(
            this,
            NoticeBadgeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            NoticeBadgeAction(this)
        )
        EventBusProvider.get().observeEvent(
            this,
            NoticeBadgeRefreshEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            NoticeBadgeRefreshAction(this)
        )

        // setSingleClick drops repeated taps on the post button; a tap logs the click and opens
        // the post screen with 0.
        UpEventUtils.setSingleClick(binding.ivPost) {
            AnalyticsTracker.logEvent("Home_Post_Cick")
            PostActivity.launch(this, 0)
        }
    }

    /**
     * Setting -1 matches the default every reader uses, so isPushIntent returns false for the
     * intent afterwards.
     */
    fun resetIntentFrom(intent: Intent?) {
        if (intent != null) {
            intent.putExtra("intent_param_from", -1)
        }
    }

    /**
     * A null intent, a missing key or an empty string gives false.
     */
    fun hasJumpPage(intent: Intent?): Boolean {
        val stringExtra = intent?.getStringExtra("jump_page")
        return !stringExtra.isNullOrEmpty()
    }
}
