/*
 * Renders the top of a news detail page: an optional "history today" date, an AI summary block
 * with a privacy link and a native ad slot, then the title, publish time, and source row with a
 * follow button. bind fills all of these and routes taps to the caller's callback, with bindSource
 * and updateFollowButton handling the source row. bind only sizes the ad slot and registers a
 * scroll listener; an ad is requested only through loadAd. hideAdLayout and releaseAd undo that
 * state, and adLoading blocks repeat loadAd calls until releaseAd clears it.
 */
package com.telrenia.android.localnews.widget.news.detail

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.isGone
import ads.AdCallback
import ads.AdHelper
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import databinding.ItemNewsCommonFirstParagraphBinding
import app.dialog.AiSummaryReportDialog
import localnews.ui.PlaceholderDrawable
import app.event.AnalyticsEvent
import newsdetail.AdScrollListener
import newsdetail.PrivacyClickSpan
import app.deeplink.DateHelper
import app.deeplink.UpEventUtils
import app.deeplink.clicks
import app.deeplink.dp
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.widget.bind

class NewsCommonFirstParagraphView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private val binding =
        ItemNewsCommonFirstParagraphBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The lazy dialog is one instance reused by every feedback tap, so each tap overwrites its
     * topMargin and summaryId before showing it.
     */
    private val aiSummaryReportDialogFragment: AiSummaryReportDialog by lazy { AiSummaryReportDialog() }

    fun bindSource(news: News) {
        binding.sourceIcon.bind(news, context as? FragmentActivity, binding.sourceName)
        when (news.objType) {
            // Discuss and Post items make the button invisible rather than gone, so the row keeps
            // its layout space.
            ObjTypeEnum.Discuss.type -> binding.actionFollow.isInvisible = true
            ObjTypeEnum.Post.type -> binding.actionFollow.isInvisible = true
            else -> updateFollowButton(news)
        }
    }

    fun updateFollowButton(it: News) {
        // Only New items change the button; for any other type it keeps whatever visibility and
        // text it already had. A followed value of 1 shows the following label, and any other
        // value shows follow.
        if (it.objType == ObjTypeEnum.New.type) {
            binding.actionFollow.isVisible = true
            if (it.followed == 1) {
                binding.actionFollow.text = binding.actionFollow.context.getString(R.string.App_Following)
                binding.actionFollow.setTextColor(ContextCompat.getColor(binding.actionFollow.context, R.color.t4))
            } else {
                binding.actionFollow.text = binding.actionFollow.context.getString(R.string.App_Common_Follow)
                binding.actionFollow.setTextColor(ContextCompat.getColor(binding.actionFollow.context, R.color.c5))
            }
        }
    }

    /**
     * The listener is kept so that the same instance can be removed from the ad slot's
     * ViewTreeObserver, which keeps at most one registered.
     */
    private var scrollListener: AdScrollListener? = null

    /**
     * Hides the slot, detaches the scroll listener, and destroys any ad, in that order.
     */
    fun hideAdLayout() {
        binding.layoutAd.isGone = true
        removeScrollListener()
        releaseAd()
    }

    private fun removeScrollListener() {
        scrollListener?.let { binding.layoutAd.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollListener = null
    }

    /**
     * Clears adLoading so that a later loadAd can request a new ad.
     */
    fun releaseAd() {
        adLoading = false
        adHolder?.destroy()
        adHolder = null
    }

    private var adHolder: AdHelper.NativeAdHolder? = null
    /**
     * Set at the start of loadAd and cleared only by releaseAd; no callback resets it.
     */
    private var adLoading = false

    fun bind(news: News, index: Int, onClickLister: (View, Any, AnalyticsEvent) -> Unit) {
        if (news.type == "historyToday") {
            binding.cvHistoryTodayTime.isVisible = true
            binding.tvHistoryTodayTime.text = DateHelper.formatMonthDay(context, news.dayTime)
        } else {
            binding.cvHistoryTodayTime.isGone = true
        }
        if (news.hasAiSummary()) {
            val text = binding.root.context.getString(R.string.App_Ai_Privacy_Content)
            val fullText = binding.root.context.getString(R.string.App_Ai_Privacy_Base, text)
            val spannableString = SpannableString(fullText)
            // indexOf returns -1 when the formatted string does not contain the inner text, and
            // the plain text is then shown with no span.
            val start = fullText.indexOf(text)
            // Without a movement method, spans in the privacy text get no taps.
            binding.privacy.movementMethod = LinkMovementMethod.getInstance()
            if (start >= 0) {
                val end = start + text.length
                val textStyle = PrivacyClickSpan(binding.root.context)
                spannableString.setSpan(textStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.privacy.text = spannableString
            } else {
                binding.privacy.text = fullText
            }
            binding.aiSummary.isVisible = true
            UpEventUtils.logEvent2("Sum_NewsDetail_AI_Show")
            binding.summary.text = news.summary
            // The ad slot is used only when ads are not disabled and the keyguard is not locked.
            if (!AdHelper.isAdFree() &&
                !(NewsApplication.INSTANCE.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked
            ) {
                val tobBarWidth = 18.dp
                // Example: 1080 px screen at density 3 gives 18.dp = 54, width = 1080 − 108 = 972,
                // height = 972 / 1.91 + 300 ≈ 808.
                val width = context.resources.displayMetrics.widthPixels - 2f * tobBarWidth
                // 按照 1.91:1 显示
                val height = width / 1.91f + 100.dp
                binding.layoutAd.layoutParams.let {
                    it.height = height.toInt()
                    it.width = width.toInt()
                }
                binding.layoutAd.isVisible = true
                binding.layoutAd.background = PlaceholderDrawable(binding.layoutAd.context)
                // Removing first keeps repeated bind calls from stacking listeners on the
                // observer.
                removeScrollListener()
                scrollListener = AdScrollListener(this, Rect())
                binding.layoutAd.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            } else {
                hideAdLayout()
            }
        } else {
            binding.aiSummary.isGone = true
            // With no summary, only the listener is removed; the ad holder is not released here.
            removeScrollListener()
        }

        // Title size depends on the caller's index.
        applyTitleSize(index)
        if (news.title.isEmpty()) {
            binding.newsTitle.isGone = true
        } else {
            binding.newsTitle.text = news.title
            ViewUtils.applyNewsTextStyle(binding.newsTitle, news)
            binding.newsTitle.isVisible = true
        }

        binding.newTime.text = news.getPublish(context)
        bindSource(news)
        // Each handler captures this news, so taps after a rebind report the most recently bound
        // item.
        binding.actionFollow.clicks {
            onClickLister.invoke(
                it, news, AnalyticsEvent.DETAIL_CLICK_FOLLOW
            )
        }
        binding.sourceIcon.clicks {
            onClickLister.invoke(
                it, news, AnalyticsEvent.DETAIL_CLICK_MEDIA_SOURCE
            )
        }
        binding.sourceName.clicks {
            onClickLister.invoke(
                it, news, AnalyticsEvent.DETAIL_CLICK_MEDIA_SOURCE
            )
        }
        binding.aiFeedback.clicks {
            if (context is FragmentActivity) {
                aiSummaryReportDialogFragment.run {
                    // Places the dialog at the tapped view's screen y; if the lookup throws,
                    // 120.dp is used.
                    topMargin = try {
                        val location = IntArray(2)
                        it.getLocationOnScreen(location)
                        location.last()
                    } catch (e: Throwable) {
                        120.dp.toInt()
                    }
                    // The summary report is tied to the news id.
                    this.summaryId = news.newsId
                    show((this@NewsCommonFirstParagraphView.context as FragmentActivity).supportFragmentManager)
                }
            }
        }
    }

    fun loadAd() {
        if (adLoading) {
            return
        }
        adLoading = true
        // Any previous holder is destroyed before a new one is created for the same slot.
        adHolder?.destroy()
        adHolder = AdHelper.showNewsDetailNativeAd(
            binding.layoutAd, "NewsDetail_Ai",
            object : AdCallback {
                override fun onAdReward(adInfo: OptAdInfo, rewardType: Int) {
                    // do nothing
                }

                override fun onDismiss() {
                    // Replaces the placeholder background with a solid colour when the ad is
                    // dismissed.
                    binding.layoutAd.setBackgroundColor(ContextCompat.getColor(context, R.color.c1))
                }

                override fun onShown(position: Int, ecpm: Double) {

                }

                override fun onFinish(load: Boolean) {

                }

                override fun onClicked(position: Int, ecpm: Double) {
                }
            }
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun applyTitleSize(index: Int) {
        // Passes the index and 22 to the shared text sizing helper.
        ViewUtils.applyTextSize(binding.newsTitle, index, 22)
    }
}
