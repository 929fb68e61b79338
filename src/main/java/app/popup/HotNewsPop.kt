/*
 * Shows a full-screen bottom popup that previews one hot news item and opens it when its content
 * area is clicked. showNews stores the item and its source label, and showAsDropDown may swap in a
 * news item read once from the stored deep-link entry, then records showTime, fills the views
 * through bindNews and shows the popup. The click handler in bindNews relies on showTime to ignore
 * clicks that come too soon after showing. The popup closes when launchWhenPaused runs its block,
 * or when the item is read.
 */
package app.popup

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import databinding.DetailPanel
import app.common.ViewBindingClickListener
import app.deeplink.launchWhenPaused
import app.deeplink.UpEventUtils
import app.deeplink.loadNewsImages
import app.deeplink.preloadImage
import app.deeplink.preventDuplicateClicks
import app.deeplink.setDimColor
import json.JsonConverter
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class HotNewsPop(private val activity: FragmentActivity) : BasePopup(activity) {

    /*
      mmkv key : list_show_hot_word_dialog
     */
    var news: News? = null
    /**
     * Source label used for event logging and for choosing how a read click is routed; showNews
     * and the deep-link path overwrite it.
     */
    private var from: String = "NewsDetail"
    var binding: DetailPanel? = null
    /**
     * Minimum gap between showing and an accepted read click, checked against showTime in
     * bindNews.
     */
    private var clickDelayMs = 1000L
    /**
     * Set in showAsDropDown just before binding, so clicks are measured from the latest show.
     */
    private var showTime = 0L
    /**
     * For the "NewsDetail" and "Weather" sources this replaces navigation; for other sources it
     * runs before navigation.
     */
    var onDismissAction: (() -> Unit)? = null

    /**
     * When false, showAsDropDown still installs the touch interceptor but shows nothing.
     */
    var enabled = true

    init {
        binding = DetailPanel.inflate(LayoutInflater.from(activity))
        binding!!.btnClose.setOnClickListener(DalroVioCoroutine(this))
        binding!!.btnDetail.setOnClickListener(ViewBindingClickListener(binding!!, 2))

        contentView = binding!!.root
        // A transparent background drawable is set alongside the popup's other window settings.
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = R.style.popwin_anim_style

        // The popup covers the whole window, so the touch handlers forward events to the views
        // beneath it.
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false
        clickable = true

        // The dismiss block runs through launchWhenPaused, tied to the activity's lifecycle.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }

    /**
     * Returns a new event with y moved down by the status-bar height, found by resource name. For
     * example, y=100 with a 72 px status bar gives 172. If no such resource exists, y is
     * unchanged.
     */
    fun offsetForStatusBar(motionEvent: MotionEvent): MotionEvent {
        var y: Float = motionEvent.y
        val appHelper = NewsApplication.appHelper
        val identifier = appHelper.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        return MotionEvent.obtain(
            motionEvent.downTime,
            motionEvent.eventTime,
            motionEvent.action,
            motionEvent.x,
            if (identifier > 0) y + appHelper.instance.resources.getDimensionPixelSize(identifier) else 0 + y,
            motionEvent.pressure,
            motionEvent.size,
            motionEvent.metaState,
            motionEvent.xPrecision,
            motionEvent.yPrecision,
            motionEvent.deviceId,
            motionEvent.edgeFlags
        )
    }

    fun bindNews() {
        // Does nothing unless both the binding and news are set.
        binding?.let { binder ->
            news?.let { news ->
                binder.newsTitle.text = news.title
                binder.publishTime.text = news.getPublish(activity)
                binder.mediaName.text = news.mediaName
                loadNewsImages(binder.coverImage, binder.coverMask, binder.mediaLogo, news, null)

                binder.newsContent.preventDuplicateClicks {
                    val click = System.currentTimeMillis()
                    // Guards against early clicks: if the popup was shown at t=5000 ms and the
                    // click comes at t=5600, the gap is 600 < 1000, so the click is ignored and
                    // nothing is logged.
                    if (click - showTime < clickDelayMs) {
                        return@preventDuplicateClicks
                    }

                    if (!activity.isFinishing) {
                        // Dismiss is launched on the main scope, and routing below runs in the
                        // same handler without waiting for it.
                        MainScope().launch {
                            dismiss()
                        }

                        if (!activity.isFinishing) {
                            try {
                                if (from == "NewsDetail" || from == "Weather") {
                                    // 详情页和天气来源优先交给外部回调处理
                                    if (onDismissAction != null) {
                                        onDismissAction!!.invoke()
                                    } else {
                                        NewsDetailNavigator.openHotNewsDialog(
                                            activity, news
                                        )
                                    }
                                } else {
                                    onDismissAction?.invoke()
                                    NewsDetailNavigator.openHotNewsDialog(
                                        activity, news
                                    )
                                }

                            } catch (e: Exception) {
                                // Failures from the callback or navigation are printed and
                                // swallowed, so the click event below is still logged.
                                e.printStackTrace()
                            }
                        }
                    }

                    // Logged for every accepted click, even when the activity is finishing.
                    UpEventUtils.logEvent("HotNews_Dialog_Read_Click", "From", from)
                }
            }
        }
    }

    fun showNews(news: News?, from: String, onComplete: ((Boolean) -> Unit)?) {
        // A missing item or id 0 reports true but keeps the previous news and source.
        if (news == null || news.id == 0L) {
            onComplete?.invoke(true)
            return
        }
        // Re-offering the current item returns without calling onComplete and without updating the
        // source.
        if (this.news?.id == news.id) return
        this.news = news
        this.from = from
        // An empty cover reports false; otherwise the cover is preloaded and true is reported. The
        // item is stored in both cases.
        if (TextUtils.isEmpty(news.cover)) {
            onComplete?.invoke(false)
        } else {
            preloadImage(news.cover)
            onComplete?.invoke(true)
        }
        news.toString()
    }

    override fun showAsDropDown(anchor: View?) {
        // Already showing or no anchor: nothing is installed or shown.
        if (isShowing || anchor == null) return
        try {
            // Every touch goes to the anchor and is then passed on to the popup. This is installed
            // even when the popup is disabled.
            setTouchInterceptor { v, event ->
                try {
                    anchor.dispatchTouchEvent(event)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                // Returning false lets the popup process the event too after the anchor has seen
                // it.
                false
            }

            if (!enabled) {
                return
            }
            var jsonObj = ""
            try {
                // A missing value or a read error leaves an empty string, and a failed parse
                // leaves deepLinkConf null.
                jsonObj = MMKV.defaultMMKV().decodeString("deeplink_event_key")
                    ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            var deepLinkConf: LoadDeepLink? = null
            try {
                deepLinkConf = JsonConverter.getInstance().fromJson(jsonObj, LoadDeepLink::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            deepLinkConf?.news.toString()
            //读取DeepLink热词后就清空这个key
            try {
                // The deep-link entry is removed even when parsing failed, so each stored entry is
                // read at most once.
                MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
            } catch (e: Exception) {
                e.toString()
            }

            deepLinkConf?.news?.let {
                // A deep-link news item replaces the current one and marks the source as
                // "DeepLink", unless it has the same id.
                showNews(it, "DeepLink", null)
            }

            try {
                // This flag is written before the news check, so it is set even when nothing is
                // shown.
                MMKV.defaultMMKV().encode("list_show_hot_word_dialog", true)
            } catch (e: Exception) {
                e.toString()
            }

            if (news == null || activity.isFinishing || activity.isDestroyed) {
                return
            }

            UpEventUtils.logEvent("HotNews_Dialog_Show", "From", from)
            showTime = System.currentTimeMillis()

            bindNews()

            // Dims the activity behind the popup, then shows the popup anchored to the bottom of
            // the window.
            activity.setDimColor(ContextCompat.getColor(activity, R.color.translucent20))
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)

        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun getActivity(): FragmentActivity {
        return activity
    }

    companion object {
        const val ZERO = 0
    }
}
