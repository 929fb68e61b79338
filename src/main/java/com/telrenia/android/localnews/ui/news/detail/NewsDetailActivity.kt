/*
 * Shows one news item: init reads the launching intent into fields, asks NewsDetailViewModel to
 * load the news, and hands each LiveData result and event-bus event to a handler object built with
 * this activity. showContentFragment later picks a content fragment to match the loaded news and
 * attaches it under a tag made from both ids. dispatchTouchEvent turns horizontal swipes into
 * navigation: a right-to-left swipe opens the fragment's pending news, possibly after an
 * interstitial ad, and a left-to-right swipe runs onBackPressed. A top banner is loaded on the
 * first resume once news is known, then refreshed whenever a CountDownTimer ends; its remaining
 * time is kept across onPause and onResume. Each instance adds itself to
 * NewsDetailNavigator.detailActivityStack in init and removes itself in onDestroy, and
 * recentNewsPairs is cleared once that stack is empty.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.ShareEvent
import com.telrenia.android.localnews.core.eventbus.ShowNoticePermissionDialogEvent
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineSettingActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxAppHelper

import app.callback.AdManager

import ads.ActivityInsertAdListener
import ads.AdCallback
import ads.AdHelper
import ads.BannerAdListener
import ads.ExpressViewDisposable
import ads.Destroyable
import ads.InterstitialAdRecordListener
import ads.NativeBannerAdListener
import ads.NativeViewDisposable

import app.event.BaseBindingActivity

import databinding.ActivityNewsDetailBinding

import app.dialog.NotificationPermissionDialog
import app.dialog.RateDialog
import app.dialog.TypeFaceFontDialog
import app.dialog.UpdateDialogFragment

import eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import eventbus.EventBusProvider

import json.JsonConverter

import app.popup.ToolbarMenuPop
import app.popup.NewsMenuHelper

import app.deeplink.NetworkUtils

import app.newsdetail2.AudioFocusListener
import app.newsdetail2.DetailActivityCommentCountUpdater
import app.newsdetail2.DayNightRecreateTask
import app.template.TemplateUtils
import app.newsdetail2.FavorClickHandler
import app.newsdetail2.FavorStateHandler
import app.newsdetail2.FollowEventHandler
import app.newsdetail2.LikeShareHandler
import app.newsdetail2.NewsContentFragment
import app.newsdetail2.NewsContentHtmlFragment
import app.newsdetail2.NewsContentWebFragment
import app.newsdetail2.NewsDetailNavigator
import app.newsdetail2.NewsDetailTtsListener
import app.newsdetail2.NewsDetailViewModel
import app.newsdetail2.NewsLoadCallback
import app.newsdetail2.NewsLoadHandler
import app.newsdetail2.PushActionCoroutine
import app.newsdetail2.MarkReadNewsAction
import app.newsdetail2.ReadingReportsAction
import newsdetail.TtsFloatInitListener
import newsdetail.TtsFloatTouchHandler


import tts.TtsManager

import app.deeplink.CoroutineScopes
import app.deeplink.DeviceUtils
import app.deeplink.UpEventUtils
import app.api.UserCenter
import app.deeplink.ViewUtils
import app.deeplink.dp2px
import app.deeplink.setOnSingleClickListener


import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class NewsDetailActivity : BaseBindingActivity<ActivityNewsDetailBinding>() {
    /**
     * Created on first need in init and reused afterwards, so a second show call reuses the same
     * dialog instance.
     */
    private var notificationDialog: NotificationPermissionDialog? = null

    //声明AudioManager
    private var audioManager: AudioManager? = null

    // 音频焦点监听
    private var audioFocusListener: AudioFocusListener? = null

    /**
     * The loaded item. While it is null, handlePushAction, recordReadNews, showContentFragment and
     * showAdOnEnterForeground do nothing, or only reset pushAction.
     */
    var news: News? = null
    /**
     * Read from the intent in init. Zero selects loading by newsId and newsObjType instead. When
     * non-zero, onResume copies it into NewsApplication.firstLaunchTimestamp.
     */
    var newsAutoId: Long = 0
    var newsId: Long = 0
    /**
     * Only consulted when newsAutoId is 0, to choose which view model loader runs.
     */
    var newsObjType: Int = 0
    private var htmlLinkEvent: HtmlLinkClickEvent? = null
    /**
     * -1 means no pending action. handlePushAction resets it to -1 for actions 58, 59 and 60 so
     * they run once, but leaves 17, 18 and 24 in place.
     */
    var pushAction: Int = -1
    /**
     * Compared against 11 in setLikeShareVisible and 100016 in init, and passed on to the fragment
     * and to openNewsFromHistory.
     */
    var newsFrom: Int = 0
    /**
     * Night-mode state captured in init. onConfigurationChanged recreates the activity when the
     * system uiMode no longer matches it.
     */
    private var isDayNight = false
    /**
     * Defaults to -1 when the intent has no INTENT_KEY_PREFERENCE_ID extra.
     */
    private var categoryId: Int = -1

    private var searchKey: String = ""
    private var upEventFrom = ""
    private var forceType: String = ""
    /**
     * Scoped to this activity through viewModels(), so it and its LiveData values outlive a
     * configuration recreation.
     */
    val newsViewModel: NewsDetailViewModel by viewModels()

    /**
     * Compared with the horizontal distance between the down and up coordinates of MotionEvent,
     * which are pixels.
     */
    private val swipeThresholdX = 100  // 滑动距离阈值
    /**
     * Degrees from the horizontal. A gesture steeper than this is never treated as a swipe.
     */
    private val swipeAngleLimit = 30   // 滑动角度限制
    /**
     * -1 when idle. The left-swipe interstitial sets it to 0 when the ad is shown, and onResume
     * then opens the pending news and sets it back to -1.
     */
    private var pendingReport = -1
    /**
     * Set by showContentFragment. onBackPressed, the read-aloud button, the audio-focus code and
     * onDestroy branch on its concrete type.
     */
    var contentFragment: NewsDetailBaseFragment? = null
    /**
     * Starts as landscape and is refreshed in every onResume, so onConfigurationChanged compares
     * against the orientation seen at the last resume.
     */
    private var lastOrientation = Configuration.ORIENTATION_LANDSCAPE

    /**
     * Only the most recent timer is kept here. onPause and onDestroy cancel it.
     */
    private var countdownTimer: CountDownTimer? = null
    private val defaultCountdownMillis = 45_000L // 默认倒计时 45 秒
    /**
     * Updated about once a second while the countdown runs, so a resume continues where the pause
     * left off. For example, pausing 20 s into a fresh 45 s countdown leaves roughly 25_000, and
     * the next refresh comes about 25 s after the resume.
     */
    var remainingCountdownMillis = defaultCountdownMillis// 记录剩余倒计时
    /**
     * Cleared in onPause. Both timer callbacks check it before touching remainingCountdownMillis
     * or reloading the banner.
     */
    private var countdownActive = false // 是否处于倒计时状态

    /**
     * The observer pushes the value to the menu popup only when it actually changes. If the menu
     * was never opened, shareHelper is null and nothing happens. The menu click handler pushes the
     * current value itself.
     */
    private var adFlagHolder: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            shareHelper?.updateFavorState(isAdEnabled)
        }
    }
    /**
     * Set once showAdOnEnterForeground has started the first banner load. After that, onResume
     * only restarts the countdown instead of loading again.
     */
    var adShownFlag = false
    /**
     * Becomes true when any banner reports shown. loadBannerAd then stops shrinking the container
     * to the 1-pixel placeholder before automatic loads.
     */
    private var adLoaded = false


    val isAdEnabled: Boolean
        get() = adFlagHolder


    /**
     * Writes through the observable delegate, so an open menu receives the new state only when it
     * differs from the previous one.
     */
    fun setAdFlag(value: Boolean) {
        adFlagHolder = value
    }

    /**
     * Replaced on every click of the more-menu button, and dismissed in onDestroy.
     */
    private var shareHelper: ToolbarMenuPop? = null

    /**
     * Set to false in onResume and to true in onPause.
     */
    val pageVisibleLiveData = MutableLiveData<Boolean>()

    // 页面布局
    override fun createBinding(container: ViewGroup?): ActivityNewsDetailBinding =
        ActivityNewsDetailBinding.inflate(layoutInflater, container, false)

    /**
     * Down and up coordinates of the current gesture, relative to the view that received the
     * event. ACTION_MOVE does not update them.
     */
    private var touchDownX = 0f
    private var touchUpX = 0f
    private var touchDownY = 0f
    private var touchUpY = 0f

    /**
     * Set to true by longPressJob once the system long-press timeout passes without an ACTION_UP.
     * ACTION_UP then lets the gesture through without swipe handling.
     */
    private var isLongPressed = false
    /**
     * Set together with homeBackPressed by the right swipe, and cleared at the end of
     * onBackPressed. It selects the NewsDetail_Swipe_Right ad placement.
     */
    private var backPressedFromSwipe = false
    /**
     * While true, onBackPressed skips the web view's own history and chooses the
     * NewsDetails_HomeBack placement. onBackPressed resets it.
     */
    var homeBackPressed = false
    /**
     * Started on each ACTION_DOWN and cancelled on ACTION_UP.
     */
    private var longPressJob: Job? = null
    /**
     * Created on first use and reused, so repeated clicks show the same dialog instance.
     */
    private var fontSizeDialog: TypeFaceFontDialog? = null

    // 触摸点是否落在指定 tag 的 View 内
    private fun isTouchInView(rootView: View, ev: MotionEvent, tag: String): Boolean {
        // Only the first view found with this tag is checked, and only its currently visible
        // on-screen part counts. When no view carries the tag, the result is false.
        val target = rootView.findViewWithTag<View>(tag)
        if (target != null) {
            val targetRect = Rect()
            target.getGlobalVisibleRect(targetRect)
            if (targetRect.contains(ev.x.toInt(), ev.y.toInt())) {
                return true
            }
        }
        return false
    }

    /**
     * Restores WRAP_CONTENT height, undoing both the 0 height from hideAdBanner and the 1-pixel
     * placeholder from loadBannerAd.
     */
    private fun showAdBanner() {
        binding.rlAd.visibility = View.VISIBLE
        val layoutParams = binding.rlAd.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.rlAd.layoutParams = layoutParams
    }

    /**
     * Setting height 0 as well as GONE makes sure the banner slot takes no space until
     * showAdBanner restores it.
     */
    fun hideAdBanner() {
        val layoutParams = binding.rlAd.layoutParams
        layoutParams.height = 0
        binding.rlAd.layoutParams = layoutParams
        binding.rlAd.visibility = View.GONE
    }

    /**
     * The fragment tag combines both ids; for example, newsAutoId 5 and newsId 9 give
     * "NewsContentFragment_5_9". A fragment already registered under that tag is put back into the
     * container. Otherwise a new one is created only once news is known. commitAllowingStateLoss
     * lets the transaction go through even after the state has been saved. Any exception,
     * including a failed cast, is printed and leaves the container unchanged.
     */
    fun showContentFragment() {
        val eventFrom = upEventFrom
        val tag = "NewsContentFragment_${newsAutoId}_$newsId"
        try {
            // If the tag belongs to a fragment of another type, this cast throws and the catch
            // below ends the call.
            contentFragment = supportFragmentManager.findFragmentByTag(tag) as NewsDetailBaseFragment?
            val existing = contentFragment
            if (existing != null) {
                // replace removes whatever else is in the container and re-adds the existing
                // fragment under its current tag.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, existing)
                    .commitAllowingStateLoss()
            } else {
                // Carries the intent-derived fields plus two extras read directly from the intent,
                // news_req_param_bean and news_from_new_id (defaulting to 0).
                val bundle = Bundle()
                bundle.putString("INTENT_KEY_FCM_NOTICE_TYPE", forceType)
                bundle.putLong("news_auto_id", newsAutoId)
                bundle.putLong("news_news_id", newsId)
                bundle.putInt("INTENT_KEY__PUSH_ACTION", pushAction)
                bundle.putParcelable("INTENT_KEY_HTML_LINK_EVENT", htmlLinkEvent)
                bundle.putString("news_event_from", eventFrom)
                bundle.putInt("category_id_key", categoryId)
                bundle.putInt("news_from", newsFrom)
                bundle.putParcelable(
                    "news_req_param_bean",
                    intent.getParcelableExtra<Parcelable>("news_req_param_bean")
                )
                bundle.putLong("news_from_new_id", intent.getLongExtra("news_from_new_id", 0L))
                bundle.putString("news_search_key", searchKey)
                val currentNews = news
                // With news still null, nothing is added, so an earlier call can leave the
                // container empty.
                if (currentNews != null) {
                    currentNews.linkUrlEmpty()
                    currentNews.isWebStyle
                    if (currentNews.isShowFullContent) {
                        UpEventUtils.isFullContentEnabled()
                    }
                    currentNews.isContentHtml
                    // 无链接或允许展示全文时按内容类型选择页面，否则使用普通内容页
                    val fragment: NewsDetailBaseFragment =
                        if (currentNews.linkUrlEmpty() ||
                            (currentNews.isShowFullContent && UpEventUtils.isFullContentEnabled())
                        ) {
                            // The HTML check comes before the web-style check, so a news item
                            // flagged as both gets the HTML page. For example, an empty link with
                            // isContentHtml gives NewsContentHtmlFragment. A link present, full
                            // content allowed and isWebStyle set gives NewsContentWebFragment. A
                            // link present with full content not allowed always gives
                            // NewsContentFragment.
                            when {
                                currentNews.isContentHtml -> {
                                    // The load bar is turned on only for the HTML page. None of
                                    // this activity's methods turns it off.
                                    binding.loadBar.visibility = View.VISIBLE
                                    NewsContentHtmlFragment()
                                }

                                currentNews.isWebStyle -> NewsContentWebFragment()
                                else -> NewsContentFragment()
                            }
                        } else {
                            NewsContentFragment()
                        }
                    contentFragment = fragment
                    fragment.arguments = bundle
                    // add, not replace, with the tag, so that a later call finds this instance
                    // through findFragmentByTag.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container_view, fragment, tag)
                        .commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Relaunches through SplashActivity, carrying both ids and the action code. init uses it for
     * like/share clicks on a locked screen, and the read-aloud button passes action 60.
     */
    fun startSplashWithAction(action: Int) {
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("intent_param_from", 100021)
        intent.putExtra("news_auto_id", newsAutoId)
        intent.putExtra("news_id", newsId)
        intent.putExtra("action", action)
        intent.putExtra("tag", "")
        startActivity(intent)
    }

    /**
     * Actions 17 and 24 open the comment list with false as the last argument, and 18 opens it
     * with true. Action 58 shares, 59 binds the news to likeShareView and toggles like, and 60
     * runs PushActionCoroutine on the IO dispatcher. Every action needs news, except that 60 only
     * uses the activity.
     */
    fun handlePushAction() {
        when (val action = pushAction) {
            18 -> news?.let {
                CommentListActivity.start(this, it.objType, it.newsId, true)
            }

            else -> if (action == 17 || action == 24) {
                news?.let {
                    CommentListActivity.start(this, it.objType, it.newsId, false)
                }
            } else if (action == 58) {
                // Reset before acting, so a second call does not repeat the share, like or
                // coroutine. With news still null, the action is dropped.
                pushAction = -1
                news?.let {
                    ViewUtils.shareNews(this, it)
                }
            } else if (action == 59) {
                pushAction = -1
                news?.let {
                    binding.likeShareView.bindNews(it)
                    binding.likeShareView.toggleLike()
                }
            } else if (action == 60) {
                pushAction = -1
                // The PushActionCoroutine instance is invoked as a function inside the IO
                // coroutine, which is cancelled with this activity's lifecycle.
                lifecycleScope.launch(Dispatchers.IO) { PushActionCoroutine(this@NewsDetailActivity)() }
            }
        }
    }

    /**
     * Two background tasks run. Marking as read uses lifecycleScope, so it stops with the
     * activity. The reading report uses viewModelScope with the shared exception handler, so it
     * survives a configuration recreation and its failures go to that handler. The report is
     * skipped when the news has no newsId.
     */
    fun recordReadNews() {
        val currentNews = news ?: return
        lifecycleScope.launch(Dispatchers.IO) { MarkReadNewsAction(newsViewModel, currentNews).execute() }
        val viewModel = newsViewModel
        val id = currentNews.newsId
        val objType = currentNews.objType
        if (id != null) {
            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.exceptionHandler) {
                ReadingReportsAction(id, viewModel).execute()
            }
        }
    }

    /**
     * Puts the read-aloud icon back to ic_fan. onResume calls this on every return to the page,
     * and the TTS play event in setupViews changes the icon again while playback runs.
     */
    fun setRecentNewsState(id: Long?) {
        if (id == null) {
            TtsManager.isPlaying()
        }
        news.toString()
        mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_fan)
    }

    /**
     * Hiding likeShareView for newsFrom 11 makes the supplied view visible 500 ms later.
     * postDelayed on likeShareView runs that change on the main thread.
     */
    fun setLikeShareVisible(visible: Boolean, view: View) {
        if (visible) {
            binding.likeShareView.visibility = View.VISIBLE
        } else {
            binding.likeShareView.visibility = View.GONE
            try {
                if (newsFrom == 11) {
                    binding.likeShareView.postDelayed({ view.visibility = View.VISIBLE }, 500L)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The order is toolbar setup, reading the intent, registration in the detail stack, LiveData
     * and bus observers, then the load request. Observers therefore exist before any result can
     * arrive. After that come the HTML template load, the force-update check and the notification
     * prompt.
     */
    override fun init() {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // On a locked screen, each like/share click is sent through SplashActivity with the action
        // value the view reports, instead of being handled here.
        if ((keyguardManager).isKeyguardLocked) {
            UpEventUtils.logEvent2("Sum_ActiveFrom_LockScreen")
            binding.likeShareView.setClickListener {
                startSplashWithAction(it)
            }
        }
        ViewCompat.setElevation(mToolbarBinding.toolbarLayout, 0f)
        // Captured once here. A later uiMode change is compared against this value.
        isDayNight = NewsApplication.isDayNightMode()
        intent.getBooleanExtra("INTENT_KEY_REPORT_READ_EVENT", true)
        newsFrom = intent.getIntExtra("INTENT_KEY_FROM", 0)
        searchKey = intent.getStringExtra("INTENT_KEY_SEARCH_KEY") ?: ""
        upEventFrom = intent.getStringExtra("INTENT_KEY_UP_EVENT_FROM") ?: ""
        forceType = intent.getStringExtra("INTENT_KEY_FORCE_TYPE") ?: ""
        setToolbarTitle("")
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        mToolbarBinding.actionRightViceMenu.visibility = View.VISIBLE
        // Read aloud: news without tts hide it again once loaded (NewsLoadCallback, NewsLoadHandler).
        mToolbarBinding.actionRightViceMenu2.visibility = View.VISIBLE
        mToolbarBinding.actionLeftMainMenu.setImageResource(R.drawable.icon_home)
        mToolbarBinding.actionLeftMainMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightViceMenu.setImageResource(R.drawable.icon_typeface_size)

        // Missing extras fall back to 0 for the ids and type, -1 for pushAction and categoryId,
        // and null for the link event.
        newsAutoId = intent.getLongExtra("intent_key_news_auto_id", 0L)
        newsId = intent.getLongExtra("intent_key_news_id", 0L)
        newsObjType = intent.getIntExtra("intent_key_news_objtype", 0)
        pushAction = intent.getIntExtra("INTENT_KEY__PUSH_ACTION", -1)
        htmlLinkEvent = intent.getParcelableExtra("INTENT_KEY_HTML_LINK_EVENT")
        intent.getLongExtra("news_from_new_id", 0L)
        categoryId = intent.getIntExtra("INTENT_KEY_PREFERENCE_ID", -1)
        val keyNewsAutoID = newsAutoId
        val keyNewsID = newsId
        // A WeakReference does not keep this activity alive. onDestroy removes the matching entry.
        NewsDetailNavigator.detailActivityStack.addLast(WeakReference(this))
        // The first newsId recorded for an auto id wins, so opening the same item again does not
        // overwrite it.
        if (!NewsDetailNavigator.recentNewsPairs.containsKey(keyNewsAutoID)) {
            NewsDetailNavigator.recentNewsPairs[keyNewsAutoID] = keyNewsID
        }

        // All four observers are bound to this activity's lifecycle, and each forwards its value
        // to a handler object constructed with this activity.
        val onPostLoaded = NewsLoadHandler(this)
        newsViewModel.updatedNews.observe(this) { onPostLoaded(it) }
        val onNewsLoaded = NewsLoadCallback(this)
        newsViewModel.newsDetail.observe(this) { onNewsLoaded(it) }
        val onNewsByIdLoaded = FavorStateHandler(this)
        newsViewModel.favorCount.observe(this) { onNewsByIdLoaded(it) }
        val onDiscussLoaded = FavorClickHandler(this)
        newsViewModel.favorState.observe(this) { onDiscussLoaded(it) }

        // Each subscription uses this activity as lifecycle owner and is delivered on
        // Dispatchers.Main.immediate, so handlers can touch views directly.
        val likeShareBus = EventBusProvider.get()
        likeShareBus.observeEvent(
            this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false, LikeShareHandler(this)
        )
        val commentCountBus = EventBusProvider.get()
        commentCountBus.observeEvent(
            this, CommentListActivityUpdateCommentCountEvent::class.java.name, Dispatchers.Main.immediate, false,
            DetailActivityCommentCountUpdater(this)
        )
        val followBus = EventBusProvider.get()
        followBus.observeEvent(
            this, FollowEvent::class.java.name, Dispatchers.Main.immediate, false, FollowEventHandler(this)
        )

        // Loader choice: newsAutoId 0 with objType Discuss calls getElectionContentNews, with Post
        // calls getUserContentNews, and otherwise calls loadNewsById(id, true). Any non-zero auto
        // id uses loadNewsByAutoId and ignores objType.
        if (keyNewsAutoID == 0L) {
            when (newsObjType) {
                ObjTypeEnum.Discuss.type -> newsViewModel.getElectionContentNews(keyNewsID)
                ObjTypeEnum.Post.type -> newsViewModel.getUserContentNews(keyNewsID)
                else -> newsViewModel.loadNewsById(keyNewsID, true)
            }
        } else {
            newsViewModel.loadNewsByAutoId(keyNewsAutoID)
        }
        // Loads the HTML template on the IO dispatcher in parallel with the news request.
        lifecycleScope.launch(Dispatchers.IO) { TemplateUtils.loadHtmlTemplate() }
        ActivityLifecycleTracker.hasOpenedDetail = true
        // A missing key or a failed read gives an empty string. If conversion throws or yields
        // null, no update dialog is shown.
        val updateVersionJson = try {
            MMKV.defaultMMKV().decodeString("key_force_update_version") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        val version = try {
            JsonConverter.instance().fromJson(updateVersionJson, UpdateVersion::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        version?.let {
            UpdateDialogFragment.newInstance(it).show(supportFragmentManager)
        }
        try {
            // All of this sits inside one try, so a failing system-service lookup or dialog show
            // is printed and does not abort init.
            if (newsFrom == 100016) {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val canShowNotice = notificationManager.areNotificationsEnabled()
                if (!canShowNotice && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // 没有通知权限且系统版本低于 33 时弹出开启通知的弹窗
                    if (notificationDialog == null) {
                        notificationDialog = NotificationPermissionDialog()
                    }
                    // locationType is set to 1 before every show of the dialog.
                    notificationDialog?.let {
                        it.locationType = 1
                        it.show(supportFragmentManager)
                    }
                }
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    /**
     * Empty here so that subclasses can override it. The home button runs it, and onBackPressed
     * runs it before finishing.
     */
    open fun finishToHome() {}

    /**
     * Wires the toolbar buttons, the font-dialog result and the ShareEvent and TTSPlayEvent
     * subscriptions. Every subscription is bound to this activity's lifecycle.
     */
    override fun setupViews() {
        // The result bundle is ignored, so any result on this key triggers the post.
        // instanceOrNull skips the post when no bus instance exists.
        supportFragmentManager.setFragmentResultListener(
            "typeface_font_request_key", this
        ) { _, _ ->
            // The dialog has stored the new gear; the content pages re-read it on this event.
            EventBusHolder.instanceOrNull()?.getEmitter(false)
                ?.post(NewsFontChangeEvent::class.java.name, NewsFontChangeEvent())
        }
        // Goes through onBackPressed, so the back button gets the same web-history,
        // permission-prompt and interstitial handling as the system back.
        mToolbarBinding.actionBack.setOnSingleClickListener {
            UpEventUtils.logEvent2("Back_Home_Click")
            UpEventUtils.logSubBehaviorEvent("UnlockScreen_NewsDetail_Click", "From", "Back")
            onBackPressed()
        }
        // Leaves homeBackPressed unchanged. It calls finishToHome and then clears the navigator's
        // detail stack.
        mToolbarBinding.actionLeftMainMenu.setOnSingleClickListener {
            UpEventUtils.logEvent2("Back_Home_Click")
            UpEventUtils.logSubBehaviorEvent("UnlockScreen_NewsDetail_Click", "From", "Home")
            finishToHome()
            NewsDetailNavigator.clearDetailStack()
        }

        // On a locked screen, playback is routed through SplashActivity with action 60 and the
        // detail stack is cleared. Otherwise only the plain and HTML content pages start
        // read-aloud, and a web page does nothing.
        mToolbarBinding.actionRightViceMenu2.setOnSingleClickListener {
            val isKeyguardLocked = DeviceUtils.isKeyguardLocked(this)
            if (isKeyguardLocked) {
                UpEventUtils.logSubBehaviorEvent("UnlockScreen_NewsDetail_Click", "From", "ListenNews")
                startSplashWithAction(60)
                NewsDetailNavigator.clearDetailStack()
            } else {
                val fragment = contentFragment
                // The plain page refreshes its TTS state, and the HTML page caches its news list,
                // before playback is started below.
                if (fragment is NewsContentFragment || fragment is NewsContentHtmlFragment) {
                    if (fragment is NewsContentFragment) {
                        (fragment as? NewsContentFragment)?.updateTtsState()
                    } else {
                        (fragment as? NewsContentHtmlFragment)?.cacheNewsList()
                    }
                    UpEventUtils.logEvent2("Sum_ListenNewsIcon_Click")
                    // 听新闻悬浮窗尚未安装时安装
                    if (!FloatingX.isInstalled("tts")) {
                        UpEventUtils.logEvent2("Sum_ListenNewsApp_AppIcon_Show")
                        // blockActivities stays empty. With setEnableAllInstall(false), the
                        // floating window is limited to the activities listed here.
                        val showActivities = ArrayList<Class<out Activity>>()
                        val blockActivities = ArrayList<Class<out Activity>>()
                        showActivities.addAll(
                            listOf(
                                AboutActivity::class.java, BrowserModeActivity::class.java,
                                DiscoveryMediaActivity::class.java, FavorNewsActivity::class.java,
                                FollowedMediaActivity::class.java, HotNewsActivity::class.java,
                                ImageViewerActivity::class.java, LoginActivity::class.java,
                                MainActivity::class.java, MediaDetailActivity::class.java,
                                NewsDetailActivity::class.java, OfflineNewsActivity::class.java,
                                OfflineSettingActivity::class.java, PermissionManagerActivity::class.java,
                                PreferenceSettingsActivity::class.java, PrivacyTermsActivity::class.java,
                                ReadNewsActivity::class.java, SearchActivity::class.java,
                                VipActivity::class.java, WeatherDetailActivity::class.java,
                                LocationActivity::class.java, AllCommunityGuidelinesActivity::class.java,
                                RepliesListActivity::class.java
                            )
                        )
                        val initListener = TtsFloatInitListener(this)
                        val touchHandler = TtsFloatTouchHandler()
                        // Worked example: at a density where dp2px(66) returns 198 px, offsetX is
                        // 198 + 12 + 12 = 222 and offsetY is 12 + 0 + 12 = 24. The X offset is
                        // passed negated for the right-top gravity.
                        val floatHeight = dp2px(66)
                        val edge = abs(12.0f)
                        val clickHandler = NewsDetailTtsListener(this)
                        val offsetX = floatHeight + abs(12.0f) + edge
                        val offsetY = abs(12.0f) + 0.0f + edge
                        // Any earlier window under the same tag is cancelled before it is replaced.
                        FloatingX.install(
                            FxAppHelper.builder().setContext(this).setTag("tts")
                                .addInstallBlackClass(blockActivities).addInstallWhiteClass(showActivities)
                                .setEnableAllInstall(false).addViewLifecycle(initListener)
                                .setLayout(R.layout.view_float_tts).setGravity(FxGravity.RIGHT_OR_TOP)
                                .setOffsetXY(-offsetX, offsetY).addViewLifecycle(clickHandler)
                                .setTouchListener(touchHandler).build()
                        ).show(this)
                    }
                    // MainScope creates a new scope that is not tied to this activity's lifecycle,
                    // so TtsStartTask keeps running after the page closes.
                    MainScope().launch(block = TtsStartTask(this@NewsDetailActivity))
                    val context = NewsApplication.getInstance()
                    // A global broadcast with fromNewsDetail set. It goes out right after the
                    // start task is launched, whether or not the floating window was just
                    // installed.
                    val intent = Intent("com.telrenia.android.localnews.br_INTENT_KEY_PLAY")
                    intent.putExtra("fromNewsDetail", true)
                    context.sendBroadcast(intent)
                }
            }
        }
        // Logs whether the screen was locked, then shows the reused font dialog.
        mToolbarBinding.actionRightViceMenu.setOnSingleClickListener {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val from = if ((keyguardManager).isKeyguardLocked) "Lockscreen" else "UnlockScreen"
            UpEventUtils.logSubBehaviorEvent("Sum_NewsDetail_Menu_ChangeSize_Click", "From", from)
            if (fontSizeDialog == null) {
                fontSizeDialog = TypeFaceFontDialog()
            }
            fontSizeDialog?.show(supportFragmentManager)
        }
        // Builds a new popup for each click and pushes the current ad flag at once, because the
        // observable delegate only forwards later changes.
        mToolbarBinding.actionRightMainMenu.setOnSingleClickListener {
            shareHelper = NewsMenuHelper.showNewsMenu(
                news, this, true, mToolbarBinding.actionRightMainMenu, MenuActionHandler(this)
            )
            shareHelper?.updateFavorState(isAdEnabled)
        }
        // A rating prompt appears after a share only when both MMKV flags read true. The first
        // flag defaults to true when the key is absent but becomes false when the read throws. The
        // second defaults to false.
        val onShare: (ShareEvent) -> Unit = {
            var fromShareAction = false
            val reviewShareDone = try {
                MMKV.defaultMMKV().decodeBool("grade_review_share_DONE", true)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (reviewShareDone) {
                try {
                    fromShareAction = MMKV.defaultMMKV().decodeBool("grade_review_from_share_action", false)
                } catch (e: Exception) {
                    e.toString()
                }
                if (fromShareAction) {
                    val rateDialog = RateDialog()
                    rateDialog.from = "Share"
                    rateDialog.show(supportFragmentManager)
                }
            }
        }
        val shareBus = EventBusProvider.get()
        shareBus.observeEvent(this, ShareEvent::class.java.name, Dispatchers.Main.immediate, false, onShare)
        // While TTS plays and the activity is still alive, TtsIconTask runs in the application
        // scope. When playback has stopped, the icon goes straight back to ic_fan.
        val onTtsPlay: (TTSPlayEvent) -> Unit = {
            if (TtsManager.isPlaying()) {
                if (!isFinishing && !isDestroyed) {
                    CoroutineScopes.appScope.launch(block = TtsIconTask(this@NewsDetailActivity))
                }
            } else {
                mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_fan)
            }
        }
        val ttsBus = EventBusProvider.get()
        ttsBus.observeEvent(this, TTSPlayEvent::class.java.name, Dispatchers.Main.immediate, false, onTtsPlay)
    }

    /**
     * Order of work: web-history back, reset of the launch markers, then exactly one of the
     * first-back notification prompt, the swipe interstitial or the back interstitial. After that
     * the flags are cleared, finishToHome runs and the activity finishes.
     */
    override fun onBackPressed() {
        // Only a plain back uses web history. A home or swipe back skips this step even when the
        // web view can go back.
        if (!homeBackPressed) {
            val fragment = contentFragment
            if (fragment is NewsContentWebFragment) {
                val webView = fragment.webView
                // The press is consumed only when the web view exists, is at least partly visible
                // and has history, so the activity stays open.
                if (webView != null && webView.getGlobalVisibleRect(Rect()) && webView.canGoBack()) {
                    webView.goBack()
                    return
                }
            }
        }
        setResult(50002)
        // Clears the markers that onResume sets from the ids: enter time back to 0, and both
        // launch fields to -1.
        NewsApplication.detailEnterTime = 0L
        NewsApplication.firstLaunchTimestamp = -1L
        NewsApplication.lastLaunchTimestamp = -1L
        // A missing key counts as a first back, while a read failure counts as not first. Both
        // keys are cleared before the event is posted, so the prompt appears at most once, and no
        // interstitial runs on that back.
        val firstComeInNewsDetail = try {
            MMKV.defaultMMKV().decodeBool("key_first_news_detail_back", true)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (firstComeInNewsDetail &&
            !(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        ) {
            try {
                MMKV.defaultMMKV().encode("key_first_news_detail_back", false)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("key_first_weather_back", false)
            } catch (e: Exception) {
                e.toString()
            }
            val event = ShowNoticePermissionDialogEvent(3)
            val eventBus = EventBusProvider.get()
            eventBus.eventEmitter(false).post(ShowNoticePermissionDialogEvent::class.java.name, event)
        } else if (backPressedFromSwipe) {
            if (AdHelper.isInterstitialEnabled()) {
                AdHelper.launchAnyways(this, "NewsDetail_Swipe_Right", ActivityInsertAdListener(this, null))
            }
        } else {
            val fromHome = homeBackPressed
            if (AdHelper.isInterstitialEnabled()) {
                // homeBackPressed chooses between the two placements. The right swipe sets it
                // together with backPressedFromSwipe, so it never reaches this branch.
                val adPlacementId = if (fromHome) "NewsDetails_HomeBack" else "NewsDetails_Back"
                AdHelper.launchAnyways(this, adPlacementId, ActivityInsertAdListener(this, null))
            }
        }

        // Both flags are reset here, so the next back on this instance is treated as a plain back.
        if (homeBackPressed) {
            homeBackPressed = false
        }
        backPressedFromSwipe = false

        onBackPressedDispatcher.hasEnabledCallbacks()
        // finishToHome runs before super.onBackPressed finishes the activity.
        finishToHome()
        super.onBackPressed()
    }

    /**
     * A rotation only records the new orientation. The night-mode check runs only when the
     * orientation is unchanged, so a change that arrives together with a rotation only updates
     * lastOrientation. Example: the page opened in day mode (isDayNight false), and the system
     * switches to night without rotating, so UI_MODE_NIGHT_YES triggers recreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            if (lastOrientation != newConfig.orientation) {
                lastOrientation = newConfig.orientation
            } else {
                when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        if (!isDayNight) {
                            recreate()
                        }
                    }

                    Configuration.UI_MODE_NIGHT_NO -> {
                        if (isDayNight) {
                            recreate()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Swipe detection runs alongside normal dispatch. Apart from an exception, which returns
     * false, every event still reaches super.dispatchTouchEvent, so child views keep receiving
     * their touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            if (ev != null) {
                // 检查触摸点在哪个View上
                val rootView = findViewById<View>(android.R.id.content) // 获取整个页面的根View
                // Touches inside any of the three tagged regions skip swipe handling entirely,
                // including the down-coordinate capture.
                rootView?.let {
                    if (isTouchInView(it, ev, "swipe_ignore_hot_detail_header_tag")) {
                        return super.dispatchTouchEvent(ev)
                    }
                    if (isTouchInView(it, ev, "swipe_ignore_image_web_container_tag")) {
                        return super.dispatchTouchEvent(ev)
                    }
                    if (isTouchInView(it, ev, "swipe_ignore_relate_news_tag")) {
                        return super.dispatchTouchEvent(ev)
                    }
                }
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = ev.x
                        touchDownY = ev.y
                        // A new job is started on every ACTION_DOWN. isLongPressed flips to true
                        // only if ACTION_UP has not cancelled the job before the system long-press
                        // timeout.
                        longPressJob = lifecycleScope.launch {
                            isLongPressed = false
                            delay(ViewConfiguration.getLongPressTimeout().toLong())
                            isLongPressed = true
                        } // 开始长按监听
                    }

                    MotionEvent.ACTION_UP -> {
                        longPressJob?.cancel() // 取消长按监听
                        // A press held past the timeout is treated as a long press and never as a
                        // swipe.
                        if (isLongPressed) {
                            return super.dispatchTouchEvent(ev)
                        }
                        touchUpX = ev.x
                        touchUpY = ev.y
                        val deltaX = touchUpX - touchDownX
                        val deltaY = touchUpY - touchDownY

                        // Angle from the horizontal, between 0 and 90 degrees. Example: dx = -150
                        // and dy = 40 give about 14.9°, which is within the 30° limit, and |dx| ≥
                        // 100, so the gesture counts as a left swipe. dx = 80 and dy = 10 fail the
                        // distance threshold.
                        val angle = Math.toDegrees(atan2(abs(deltaY).toDouble(), abs(deltaX).toDouble()))
                        // 角度超过限制时不作为滑动处理
                        if (angle > swipeAngleLimit) {
                            return super.dispatchTouchEvent(ev)
                        }
                        // 竖向滑动不处理
                        if (abs(deltaY) > abs(deltaX)) {
                            return super.dispatchTouchEvent(ev)
                        }
                        // 检查滑动距离是否超过阈值
                        if (abs(deltaX) < swipeThresholdX) {
                            return super.dispatchTouchEvent(ev)
                        }
                        // 判断滑动方向
                        when {
                            // A down X greater than the up X means the finger moved left.
                            touchDownX > touchUpX -> {
                                lifecycleScope.launch {
                                    val fragment = contentFragment
                                    // Nothing happens unless the current fragment has pendingNews.
                                    // The callback opens that news when no ad was shown. When an
                                    // ad is shown, onShown sets pendingReport, and onResume opens
                                    // the news after the ad closes.
                                    if (fragment != null && fragment.pendingNews != null) {
                                        // onFinish can be reached from the ad callback and from
                                        // the direct fallback calls below. This flag makes only
                                        // the first result act.
                                        var handled = false
                                        val callback = object : AdCallback {
                                            override fun onShown(adType: Int, ecpm: Double) {
                                                pendingReport = 0
                                            }

                                            // A shown ad only marks the callback as handled.
                                            // Navigation for that case happens in onResume through
                                            // pendingReport.
                                            override fun onFinish(shown: Boolean) {
                                                if (!handled) {
                                                    if (!shown) {
                                                        val pending = fragment.pendingNews
                                                        if (pending != null) {
                                                            val keyguardManager =
                                                                getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                                            if (!(keyguardManager).isKeyguardLocked) {
                                                                // The pending news is not opened on a locked screen.
                                                                NewsDetailNavigator.openNewsFromHistory(
                                                                    this@NewsDetailActivity, pending, newsFrom,
                                                                    searchKey, newsAutoId, fragment.loadParam,
                                                                    newsId, categoryId
                                                                )
                                                            }
                                                        }
                                                    }
                                                    handled = true
                                                }
                                            }

                                            override fun onDismiss() {}

                                            override fun onClicked(adType: Int, ecpm: Double) {}

                                            override fun onAdReward(info: OptAdInfo?, type: Int) {}
                                        }
                                        // With interstitials disabled, or when launchAnyways
                                        // returns false, onFinish(false) runs directly, so the
                                        // swipe still navigates without an ad.
                                        if (!AdHelper.isInterstitialEnabled()) {
                                            callback.onFinish(false)
                                        } else if (!AdHelper.launchAnyways(
                                                this@NewsDetailActivity, "NewsDetail_Swipe_Left",
                                                InterstitialAdRecordListener(callback, this@NewsDetailActivity)
                                            )
                                        ) {
                                            callback.onFinish(false)
                                        }
                                    }
                                }
                            }

                            else -> {
                                // A right swipe acts as back only when the screen is not locked.
                                val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                keyguardManager.isKeyguardSecure
                                keyguardManager.isKeyguardLocked
                                keyguardManager.isDeviceLocked
                                keyguardManager.isDeviceSecure
                                if (!keyguardManager.isKeyguardLocked) {
                                    // Running this in a coroutine lets the current touch dispatch
                                    // finish first. Both flags are set, so onBackPressed skips web
                                    // history and uses the swipe placement.
                                    lifecycleScope.launch {
                                        backPressedFromSwipe = true
                                        homeBackPressed = true
                                        onBackPressed()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        } catch (error: Exception) {
            error.printStackTrace()
            return false
        }
    }

    /**
     * Undoes the audio-focus request made in onPause, opens news left pending by a shown swipe
     * interstitial, applies a day/night change flagged in MMKV, then starts or resumes the banner
     * cycle.
     */
    override fun onResume() {
        super.onResume()
        pageVisibleLiveData.value = false
        val fragment = contentFragment
        // Audio focus is released only for the page types that requested it in onPause, and
        // audioManager is set to null so it is released once.
        if (fragment is NewsContentWebFragment || fragment is NewsContentHtmlFragment) {
            audioManager?.let {
                it.abandonAudioFocus(audioFocusListener)
                audioManager = null
            }
        }
        lastOrientation = resources.configuration.orientation
        // With newsAutoId 0, the launch fields keep their previous values.
        if (newsAutoId != 0L) {
            NewsApplication.firstLaunchTimestamp = newsAutoId
            NewsApplication.lastLaunchTimestamp = newsId
        }
        // 插屏广告展示后返回时打开下一条新闻
        if (pendingReport == 0) {
            // Uses the fragment's own newsFromNewId and categoryId here, unlike the direct swipe
            // path, which passes newsId and this activity's categoryId.
            contentFragment?.let { current ->
                current.pendingNews?.let {
                    NewsDetailNavigator.openNewsFromHistory(
                        this@NewsDetailActivity, it, newsFrom, searchKey, newsAutoId,
                        current.loadParam, current.newsFromNewId, current.categoryId
                    )
                }
            }
            pendingReport = -1
        }
        setRecentNewsState(newsId)
        // The flag is cleared in the same resume that launches DayNightRecreateTask, so each flag
        // set causes one run. A read failure counts as no change.
        val dayNightChanged = try {
            MMKV.defaultMMKV().decodeBool("change_daynight_news_detail_page", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (dayNightChanged) {
            ActivityLifecycleTracker.isFirstLaunch = false
            ActivityLifecycleTracker.isDisplay = true
            CoroutineScopes.appScope.launch { DayNightRecreateTask(this@NewsDetailActivity).run() }
        }
        if (dayNightChanged) {
            try {
                MMKV.defaultMMKV().encode("change_daynight_news_detail_page", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
        // Ad-free stops the countdown and collapses the slot. Otherwise the first resume with news
        // loaded starts a load, and later resumes continue the countdown from
        // remainingCountdownMillis.
        if (AdHelper.isAdFree()) {
            countdownTimer?.cancel()
            hideAdBanner()
        } else {
            if (adShownFlag) {
                startCountdown(remainingCountdownMillis)
            } else {
                showAdOnEnterForeground()
            }
        }
    }

    /**
     * For web and HTML pages, requests transient audio focus on STREAM_MUSIC with the shared
     * AudioFocusListener instance, and onResume abandons it. The countdown is stopped with its
     * remaining time kept.
     */
    override fun onPause() {
        super.onPause()
        val fragment = contentFragment
        if (fragment is NewsContentWebFragment || fragment is NewsContentHtmlFragment) {
            val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager = manager
            audioFocusListener = AudioFocusListener.instance
            // 设置AudioFocus
            manager?.requestAudioFocus(
                audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
        // Cleared before the cancel, so a callback that still runs does not overwrite
        // remainingCountdownMillis or reload the banner.
        countdownActive = false
        countdownTimer?.cancel()
        pageVisibleLiveData.value = true
        news?.newsId
    }

    /**
     * The view model outlives recreation and LiveData re-delivers its latest value to new
     * observers, so clearing these two values means a recreated activity's observers receive null
     * instead of the previous results.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        newsViewModel.favorState.value = null
        newsViewModel.newsDetail.value = null
    }

    /**
     * Does nothing until news is loaded, and nothing for ad-free users or video news. In that case
     * adShownFlag stays false and the next resume tries again.
     */
    private fun showAdOnEnterForeground(manualMode: Boolean = false) {
        news?.let {
            if (!AdHelper.isAdFree() && !it.isVideoNews) {
                loadBannerAd(manualMode)
                // Set even when loadBannerAd then skips rendering for a VIP user or a locked
                // screen, so later resumes only restart the countdown.
                adShownFlag = true
                startCountdown(remainingCountdownMillis)
            }
        }
    }

    // 顶部 banner：在横幅与原生广告中选择 ecpm 较高的一个展示
    fun loadBannerAd(manual: Boolean) {
        // Before the first automatic load, the container becomes visible at 1 pixel high. onShown
        // widens it to WRAP_CONTENT, and onFinish without a shown ad collapses it.
        if (!manual && !adLoaded) {
            val layoutParams = binding.rlAd.layoutParams
            layoutParams.height = 1
            binding.rlAd.layoutParams = layoutParams
            binding.rlAd.visibility = View.VISIBLE
        }
        val container = binding.rlAd
        // A manual refresh that ends without a shown ad leaves the container as it was instead of
        // hiding it.
        val callback = object : AdCallback {
            override fun onShown(adType: Int, ecpm: Double) {
                adLoaded = true
                showAdBanner()
            }

            override fun onFinish(shown: Boolean) {
                if (!shown && !manual) {
                    hideAdBanner()
                }
            }

            override fun onDismiss() {
                showAdBanner()
            }

            override fun onClicked(adType: Int, ecpm: Double) {}

            override fun onAdReward(info: OptAdInfo?, type: Int) {}
        }
        val keyguardManager =
            NewsApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        var renderView: Destroyable? = null
        // Nothing is requested or logged for VIP users or on a locked screen, and bannerRenderView
        // keeps its current view.
        if (!UserCenter.isVip && !(keyguardManager).isKeyguardLocked) {
            val banner = AdManager.bannerAd
            // A format with no ready ad scores -1.0.
            val bannerEcpm = banner.isReady()?.ecpm ?: -1.0
            val nativeAd = AdManager.nativeAd
            // Index 0 is the banner and index 1 is native. The first maximum wins, so a tie or two
            // unready ads (both -1.0) pick the banner. Example: banner 0.8 and native 1.2 give
            // index 1.
            val ecpms = doubleArrayOf(bannerEcpm, nativeAd.isReady()?.ecpm ?: -1.0)
            val maxEcpm = ecpms.maxOrNull()
            var bestIndex = -1
            // bestIndex stays -1 only when the maximum is NaN. Neither branch below then shows
            // anything.
            if (maxEcpm != null && !maxEcpm.isNaN()) {
                for (i in 0 until 2) {
                    if (ecpms[i] == maxEcpm) {
                        bestIndex = i
                        break
                    }
                }
            }
            // SDK initialisation is checked before network availability, so an uninitialised SDK
            // is logged as initFailed even when offline.
            val skipType = if (!AdHelper.isInitialized) {
                "initFailed"
            } else if (!NetworkUtils.isAvailable(NewsApplication.getInstance().applicationContext)) {
                "NotNetwork"
            } else {
                null
            }
            if (skipType != null) {
                UpEventUtils.logSumParamsEvent("Sum_Banner_Skip", "Location", "NewsDetails_Top", "SkipType", skipType)
            } else {
                val showType = if (manual) "Manual" else "usually"
                UpEventUtils.logParamsEvent(
                    "Sum_Banner_Should_Show", "Location", "NewsDetails_Top", "type", showType
                )
                // Index 1 shows a native banner through NativeBannerAdListener. Index 0 takes the
                // else branch with the classic banner.
                if (bestIndex != 0) {
                    if (bestIndex == 1) {
                        container.visibility = View.VISIBLE
                        val view = AdManager.showNativeBanner(
                            container, "NewsDetails_Top", R.layout.layout_ad_native_banner,
                            NativeBannerAdListener(callback, showType, container, 0)
                        )
                        if (view != null) {
                            renderView = NativeViewDisposable(view)
                        }
                    }
                } else {
                    // When the banner is already ready, onAdReady is called on the listener before
                    // show runs.
                    val bannerCallback = BannerAdListener(callback, showType, container, 0)
                    val topBanner = AdManager.bannerAd
                    topBanner.shouldShow("NewsDetails_Top")
                    if (topBanner.isReady() != null) {
                        bannerCallback.onAdReady()
                    }
                    // The banner is shown on the c1 colour background. A returned view is wrapped
                    // so that it can be destroyed later.
                    val view = topBanner.show(
                        container, ContextCompat.getColor(container.context, R.color.c1),
                        "NewsDetails_Top", BannerShowListener(bannerCallback, container)
                    )
                    if (view != null) {
                        renderView = ExpressViewDisposable(view)
                    }
                }
            }
        }
        // This holds the view from the latest load that rendered one. An earlier view is destroyed
        // when a newer one replaces it, and onDestroy destroys whatever it holds.
        if (renderView != null) {
            // Only a newly rendered view replaces the held one, so a load that renders nothing
            // keeps the previous banner alive.
            bannerRenderView?.destroy()
            bannerRenderView = renderView
        }
    }

    /**
     * Each call assigns a new timer to countdownTimer without cancelling the earlier one. onPause
     * and onDestroy cancel only the timer held at that moment.
     */
    fun startCountdown(millis: Long) {
        countdownActive = true
        news?.newsId
        // Ticks every second. When it ends, the banner is refreshed in manual mode and a fresh 45
        // s countdown starts, so banners rotate every 45 s while the page stays resumed.
        countdownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (countdownActive) {
                    // Records what is left, so onResume can continue a partly elapsed countdown.
                    remainingCountdownMillis = millisUntilFinished
                }
            }

            override fun onFinish() {
                // 倒计时结束后刷新 banner 并重新计时
                if (countdownActive) {
                    // Resets to the full 45_000 ms before the refresh, so the next cycle and any
                    // later pause start from a full period.
                    remainingCountdownMillis = defaultCountdownMillis
                    loadBannerAd(true)
                    startCountdown(remainingCountdownMillis)
                }
            }
        }.start()
    }

    // banner广告
    private var bannerRenderView: Destroyable? = null
    /**
     * Removes this instance from the navigator's stack and clears recentNewsPairs when the stack
     * is then empty. It destroys the web page's WebView before super.onDestroy, and releases the
     * banner view, the menu popup and the timer afterwards.
     */
    override fun onDestroy() {
        // The iterator is used so that matching entries can be removed safely during the loop.
        if (NewsDetailNavigator.detailActivityStack.size > 0) {
            val iterator = NewsDetailNavigator.detailActivityStack.iterator()
            while (iterator.hasNext()) {
                val currentActivity = iterator.next().get()
                if (currentActivity != null && currentActivity == this) {
                    currentActivity.toString()
                    currentActivity.isFinishing
                    iterator.remove()
                }
            }
        }
        if (NewsDetailNavigator.detailActivityStack.isEmpty()) {
            // 栈空时清空缓存
            NewsDetailNavigator.recentNewsPairs.clear()
        }

        (contentFragment as? NewsContentWebFragment)?.also {
            // The field is nulled after destroy, so the fragment keeps no reference to a destroyed
            // WebView.
            it.webView?.destroy()
            it.webView = null
        }
        // The banner view, the popup and the countdown are released after super.onDestroy, so the
        // timer is still cancelled even if a callback were pending.
        super.onDestroy()
        bannerRenderView?.destroy()
        shareHelper?.dismiss()
        countdownTimer?.cancel()
    }

}
