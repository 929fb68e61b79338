/*
 * Shows a news link or site URL in a NewsWebView built at runtime. The toolbar offers a menu popup
 * and a font-size sheet, and a pulsing "more news" button acts as back. The companion builders put
 * the News, source tag and before-ad flag into the intent, and loadIntentExtras reads them back in
 * init and onNewIntent. The source tag then drives toolbar layout, YouTube autoplay injection,
 * read-time logging and whether back shows an ad. Font changes go through setFontGear, which posts
 * a NewsFontChangeEvent and reapplies the gear to the web view.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.deeplink.ViewUtils.safeClick
import app.dialog.TypeFaceFontDialog
import app.event.BaseBindingActivity
import app.newsdetail2.NewsLinkScrollListener
import app.popup.NewsMenuHelper
import app.popup.ToolbarMenuPop
import ads.AdHelper
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import fontsize.FontGearResultListener
import kotlinx.coroutines.Job
import databinding.ActivityNewsLinkBinding
import webview.ProgressCallback

class NewsLinkActivity : BaseBindingActivity<ActivityNewsLinkBinding>() {

    companion object {

        /**
         * Lets callers write NewsLinkActivity(context, news, flag, ad) to build the Intent without
         * starting it. A null news makes init skip loading any URL.
         */
        operator fun invoke(
            context: Context?,
            news: News?,
            fromFlag: String?,
            fromBeforeAd: Boolean
        ): Intent {
            val intent = Intent(context, NewsLinkActivity::class.java)
            intent.putExtra("INTENT_KEY_FROM_MORE", fromFlag)
            intent.putExtra("INTENT_KEY_NEWS", news)
            intent.putExtra("INTENT_KEY_SHOW_BEFORE_AD", fromBeforeAd)
            return intent
        }

        /**
         * Wraps the tag and URL in a fresh News, so every entry point uses the same
         * INTENT_KEY_NEWS path. The before-ad flag is omitted and reads as false.
         */
        fun startWithUrl(context: Context, tag: String, url: String, fromMore: String?) {
            val intent = Intent(context, NewsLinkActivity::class.java)
            intent.putExtra("INTENT_KEY_FROM_MORE", fromMore)
            val news = News()
            news.title = tag
            news.linkUrl = url
            intent.putExtra("INTENT_KEY_NEWS", news)
            context.startActivity(intent)
        }

        fun startWithHomeUrl(context: Context, mediaName: String, homeUrl: String) {
            val intent = Intent(context, NewsLinkActivity::class.java)
            val news = News()
            news.title = mediaName
            news.linkUrl = "https://$homeUrl"
            intent.putExtra("INTENT_KEY_NEWS", news)
            context.startActivity(intent)
        }

    }

    private var news: News? = null
    private var menuPopup: ToolbarMenuPop? = null
    private var currentIndex = 0

    private var isPending = false
    private var isReloading = false
    private var job: Job? = null
    /**
     * Stays null until init creates it, so every use goes through a safe call.
     */
    @JvmField
    var webView: NewsWebView? = null

    // The idle "more news" button: scroll state shared with NewsLinkScrollListener and
    // IdleScrollDetector. isDetecting is on while one idle monitor runs.
    @JvmField var lastScrollY = 0
    @JvmField var isDetecting = false
    @JvmField var waitingForIdle = false
    @JvmField var hasReachedBottomEver = false
    @JvmField var scrollIdleJob: Job? = null

    /**
     * When true, back never requests an ad, whatever the source.
     */
    private var showBeforeAd = false
    /**
     * Set only by onResume for the "NewsDetail" source and cleared in onPause, so each
     * resume/pause pair logs at most one duration.
     */
    private var isReadTiming = false
    /**
     * Cleared only by the browser-mode title check in init. It gates both the scroll listener and
     * the pulse animation.
     */
    private var showMoreNews = true

    /**
     * Falls back to gear 2 when the key is absent or MMKV throws.
     */
    private var fontGear = run {
        var gear = 2
        try {
            gear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            e.toString()
        }
        gear
    }

    private var fromSource = ""

    private var readStartTime = System.currentTimeMillis()

    /**
     * The event is posted only when the gear actually changes, before the new value is stored. The
     * gear is applied to the web view on every call, so init can pass the current value just to
     * apply it. Nothing here writes the gear back to MMKV.
     */
    fun setFontGear(gear: Int) {
        if (fontGear != gear) {
            val event = NewsFontChangeEvent()
            EventBusHolder.instanceOrNull()?.getEmitter(false)
                ?.post(NewsFontChangeEvent::class.java.name, event)
            fontGear = gear
        }
        NewsWebView.applyFontGear(fontGear, webView)
    }

    private var fontSizeSheet: TypeFaceFontDialog? = null

    private fun loadIntentExtras() {
        // If the intent has no News, the method returns before assigning anything. The news,
        // fromSource and showBeforeAd fields then keep their previous values, which matters when
        // onNewIntent calls this method.
        news = intent.getParcelableExtra("INTENT_KEY_NEWS") ?: return
        fromSource = intent.getStringExtra("INTENT_KEY_FROM_MORE").orEmpty()
        showBeforeAd = intent.getBooleanExtra("INTENT_KEY_SHOW_BEFORE_AD", false)
    }

    private var pulseAnimator: AnimatorSet? = null

    /**
     * 开始动画
     */
    private fun startPulse(count: Int) {
        // Each round plays X/Y keyframes 1.0→1.1→1.0→1.0→1.0 over 1500 ms. With repeatCount 20
        // that is 21 plays, about 31.5 s. onAnimationEnd then schedules the next round 1.5 s later
        // while count ≤ 10. Starting from 0, rounds 0 through 11 run, twelve in all, and round 11
        // stops the chain. Any error while building the animation is swallowed.
        if (!isFinishing && !isDestroyed) {
            try {
                val scaleUpX =
                    ObjectAnimator.ofFloat(
                        binding.actionMoreNews,
                        View.SCALE_X,
                        *floatArrayOf(1.0f, 1.1f, 1.0f, 1.0f, 1.0f)
                    )
                val scaleUpY =
                    ObjectAnimator.ofFloat(
                        binding.actionMoreNews,
                        View.SCALE_Y,
                        *floatArrayOf(1.0f, 1.1f, 1.0f, 1.0f, 1.0f)
                    )
                scaleUpX.repeatCount = 20
                scaleUpY.repeatCount = 20
                pulseAnimator = android.animation.AnimatorSet().apply {
                    play(scaleUpX).with(scaleUpY)
                    interpolator = LinearInterpolator()
                    duration = 1500
                    start()
                }
                pulseAnimator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // 动画结束后执行逻辑
                        if (!isFinishing && !isDestroyed) {
                            //0~n次执行循环
                            if (count <= 10) {
                                //延迟1.5s 执行动画
                                binding.actionMoreNews.postDelayed(
                                    AnimationLoopTask(this@NewsLinkActivity, count),
                                    1500
                                )
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Posted on the button view and holds the activity, so the next round starts with count + 1.
     */
    private class AnimationLoopTask(private val activity: NewsLinkActivity, private val count: Int) :
        Runnable {

        override fun run() {
            activity.startPulse(count + 1)
        }
    }

    /**
     * 初始化
     */
    override fun init() {
        // Extras must be read first, because fromSource and news decide the toolbar layout and
        // browser mode below.
        loadIntentExtras()
        //youtube
        if (fromSource == "Youtube") {
            mToolbarBinding.actionRightMainMenu.visibility = View.GONE
            mToolbarBinding.actionRightViceMenu.visibility = View.GONE
            // For YouTube, the button's bottom margin is set to 100 dp. A ConstraintSet cloned
            // from the root then pins the button's bottom to the parent's bottom with that margin.
            // The instanceof check guards the cast.
            if (binding.actionMoreNews.layoutParams is ConstraintLayout.LayoutParams) {
                (binding.actionMoreNews
                    .layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = ViewUtils.dp2px(100).toInt()
                }
                val rootView = binding.root
                val dstLp = ConstraintSet()
                dstLp.clone(rootView)
                dstLp.connect(
                    binding.actionMoreNews.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    (binding.actionMoreNews
                        .layoutParams as ConstraintLayout.LayoutParams).bottomMargin
                )
                dstLp.applyTo(rootView)
            }
        } else {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
            mToolbarBinding.actionRightViceMenu.visibility = View.VISIBLE
            mToolbarBinding.actionRightViceMenu.setImageResource(R.drawable.icon_typeface_size)
        }
        // The web view is made in code and filled into binding.content before ViewUtils configures
        // it. setFontGear below depends on it existing.
        webView = NewsWebView(this)
        binding.content.addView(
            webView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        ViewUtils.setupWebView(this, webView)
        //加载链接地址
        news?.apply {
            // The exact title "isBrowsermMde" turns on browser mode. That hides the more-news
            // button and both toolbar menus, and disables the scroll listener and pulse.
            if (news?.title == "isBrowsermMde") {
                showMoreNews = false
                binding.actionMoreNews.visibility = View.GONE
                mToolbarBinding.actionRightMainMenu.visibility = View.GONE
                mToolbarBinding.actionRightViceMenu.visibility = View.GONE
            }
            webView?.loadUrl(news!!.linkUrl)
            setBgTitle(news!!.linkUrl) {
                ViewUtils.setTextLink(this@NewsLinkActivity, it as TextView)
            }
        }

        webView?.apply {
            setProgressListener(object : ProgressCallback {
                override fun isReady() {

                }

                // Belongs to this listener instance, so the YouTube play click is injected at most
                // once, even if progress reaches 100 again later.
                private var loaded = false

                override fun onProgressChanged(newProgress: Int) {
                    binding.loadBar.progress = newProgress
                    // The load bar is hidden at 100 and shown again for any lower value, so it
                    // reappears on later page loads.
                    if (newProgress == 100) {
                        binding.loadBar.visibility = View.GONE
                        try {
                            //注入js 自动播放
                            if (!loaded) {
                                loaded = true
                                if (fromSource == "Youtube") {
                                    // Clicks the first element carrying YouTube's large play
                                    // button classes, to start playback once the page has loaded.
                                    webView?.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click() })()")
                                }
                            }
                        } catch (throwable: Exception) {
                            throwable.printStackTrace()
                        }
                    } else {
                        binding.loadBar.visibility = View.VISIBLE
                    }
                }
            })
        }
        //设置监听
        if (showMoreNews) {
            webView?.setOnScrollChangeListener(
                NewsLinkScrollListener(this@NewsLinkActivity)
            )
        }

        // The value equals the stored gear, so this only applies it to the new web view and posts
        // no event.
        setFontGear(fontGear)

        binding.actionMoreNews.safeClick {
            //埋点
            if (TextUtils.isEmpty(fromSource)) {
                UpEventUtils.logSubBehaviorEvent(
                    "Sum_OfficialWebsite_MoreNews_Click",
                    "From",
                    "Media"
                )
            } else {
                UpEventUtils.logSubBehaviorEvent(
                    "Sum_OfficialWebsite_MoreNews_Click",
                    "From",
                    fromSource
                )
            }
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        // LocalService, Coupon and Youtube sources, or a before-ad launch, go straight back with
        // no ad. HtmlLink passes true as the last argument, and every other source passes false.
        if (fromSource == "LocalService" || fromSource == "Coupon" || fromSource == "Youtube" || showBeforeAd) {

        } else {
            if (fromSource == "NewsDetail") {
                AdHelper.showAdIfAllowed(
                    this,
                    "NewsDetails_ReadOriginalBack",
                    null,
                    false
                )
            } else if (fromSource == "HtmlLink") {
                AdHelper.showAdIfAllowed(
                    this,
                    "NewsDetails_ReadOriginalBack",
                    null,
                    true
                )
            } else {
                AdHelper.showAdIfAllowed(
                    this,
                    "NewsDetails_ReadOriginalBack",
                    null,
                    false
                )
            }
        }
        // Reached on every path, so the ad request never blocks leaving the screen.
        super.onBackPressed()
    }

    override fun onDestroy() {
        try {
            // The web view is destroyed before super.onDestroy. Any exception is only printed, so
            // the popup is still hidden afterwards.
            webView?.destroy()
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
        menuPopup?.hide()
        super.onDestroy()
    }

    /**
     * Replaces the stored intent, then reloads the URL and title. The toolbar, browser mode and
     * listeners set up in init are kept as they were.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        setIntent(intent)
        loadIntentExtras()
        //加载链接地址
        news?.apply {
            webView?.loadUrl(news!!.linkUrl)
            setBgTitle(news!!.linkUrl) {
                ViewUtils.setTextLink(this@NewsLinkActivity, it as TextView)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        webView?.onPause()
        if (isReadTiming) {
            val timing = System.currentTimeMillis()
            news?.let { news ->
                val duration = (timing - readStartTime) / 1000
                if (duration != 0L) {
                    UpEventUtils.logBehaviorParamsEvent(
                        "NewsRead_Time",
                        "NewsName", news.mediaName,
                        "NewsID", news.newsId.toString(),
                        "IsPicture", news.newsImageContentType,
                        "Times", duration.toString()
                    )
                }
            }
            // Cleared even when news is null, so a stale start time is never reused.
            isReadTiming = false
        }
    }


    override fun onResume() {
        super.onResume()
        webView?.onResume()
        // Only the "NewsDetail" source times reading. The start time resets on each resume, so
        // time spent paused is not counted.
        if ("NewsDetail" == fromSource) {
            readStartTime = System.currentTimeMillis()
            isReadTiming = true
        }
        if (showMoreNews) {
            //延迟3s开始动画
            binding.actionMoreNews.postDelayed({
                startPulse(0)
            }, 3000)
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityNewsLinkBinding =
        ActivityNewsLinkBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
        mToolbarBinding.actionRightViceMenu.safeClick {
            UpEventUtils.logEvent("Sum_NewsDetail_Menu_ChangeSize_Click")
            //修改字体大小
            if (fontSizeSheet == null) {
                fontSizeSheet = TypeFaceFontDialog()
            }
            if (fontSizeSheet != null) {
                fontSizeSheet!!.show(supportFragmentManager)
            }
        }
        mToolbarBinding.actionRightMainMenu.safeClick {
            // show popup window.
            if (menuPopup == null) {
                menuPopup = NewsMenuHelper.showNewsMenu(
                    news, this, false,
                    mToolbarBinding.actionRightMainMenu, NoOpIntHandler
                )
                return@safeClick
            }

            if (isFinishing || isDestroyed) return@safeClick
            menuPopup?.showAnchoredTo(mToolbarBinding.actionRightMainMenu)
        }

        // Results the font sheet sets under "typeface_font_request_key" go to a
        // FontGearResultListener bound to this activity, for as long as this activity's lifecycle
        // allows.
        supportFragmentManager.setFragmentResultListener(
            "typeface_font_request_key",
            this,
            FontGearResultListener(this)
        )
    }

}
