/*
 * Shows a news item's engagement row: like and comment counts with singular or plural labels,
 * like, comment and share buttons, and an optional highlighted top comment. Construction reads
 * whether hot comments are shown, inflates and binds the layout, and wires tap handlers. Those
 * handlers read the news and click listener that bindNewsInfo stores later, so taps before the
 * first bind do nothing. bindNewsInfo recomputes every visibility from the news on each call, then
 * hides the whole view when neither the action row nor the comment line ends up visible.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import databinding.LayoutNewsHotCommentViewBinding
import format.DateFormatter
import app.deeplink.DeviceUtils
import app.deeplink.ViewUtils

class NewsHotCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: LayoutNewsHotCommentViewBinding
    /**
     * Set by bindNewsInfo; the share tap reads it at tap time, so it shares the most recently
     * bound item.
     */
    private var news: News? = null
    /**
     * Shared by the comment, like and comment-text taps; while it is null those taps do nothing.
     */
    private var clickListener: ((View) -> Unit)? = null
    private var lottieView: LottieAnimationView? = null
    private val lottieWidth = ViewUtils.dpToPx(100).toInt()
    /**
     * Fixed at construction from attribute index 0, defaulting to true; when false, bindNewsInfo
     * hides the comment line on every call.
     */
    private var showHotComment: Boolean = true
    var isCompact: Boolean = false

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.NewsHotCommentView)
        // A failed read is only logged, which leaves showHotComment true, and the TypedArray is
        // recycled either way.
        try {
            showHotComment = typedArray.getBoolean(0, true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_news_hot_comment_view, this, false)
        addView(view)
        // Throws with the missing view's resource name, so a layout lacking any of these twelve
        // children fails at construction.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val icShare = requireChild<AppCompatImageView>(R.id.ic_share)
        val ivLike = requireChild<AppCompatImageView>(R.id.iv_like)
        val llAction = requireChild<LinearLayout>(R.id.ll_action)
        val llComment = requireChild<LinearLayout>(R.id.ll_comment)
        val llLike = requireChild<LinearLayout>(R.id.ll_like)
        val llShare = requireChild<LinearLayout>(R.id.ll_share)
        val tvComment = requireChild<AppCompatTextView>(R.id.tv_comment)
        val tvCommentCount = requireChild<AppCompatTextView>(R.id.tv_comment_count)
        val tvCommentCountTip = requireChild<AppCompatTextView>(R.id.tv_comment_count_tip)
        val tvLikeComment = requireChild<AppCompatTextView>(R.id.tv_like_comment)
        val tvLikeCount = requireChild<AppCompatTextView>(R.id.tv_like_count)
        val tvLikeCountTip = requireChild<AppCompatTextView>(R.id.tv_like_count_tip)
        binding = LayoutNewsHotCommentViewBinding(
            view as ConstraintLayout, // rootView
            icShare,
            ivLike,
            llAction,
            llComment,
            llLike,
            llShare,
            tvComment,
            tvCommentCount,
            tvCommentCountTip,
            tvLikeComment,
            tvLikeCount,
            tvLikeCountTip
        )

        // Taps on these four views are handled only while the KeyguardManager reports the device
        // unlocked; the check runs at tap time.
        ViewUtils.setClickListener(binding.llComment) { if (!DeviceUtils.isKeyguardLocked(context)) clickListener?.invoke(it) }
        ViewUtils.setClickListener(binding.llLike) { if (!DeviceUtils.isKeyguardLocked(context)) clickListener?.invoke(it) }
        // Share goes through ViewUtils.shareNews with the stored news instead of the click
        // listener, and is skipped while no news is bound.
        ViewUtils.setClickListener(binding.llShare) { if (!DeviceUtils.isKeyguardLocked(context)) news?.let { ViewUtils.shareNews(context, it) } }
        ViewUtils.setClickListener(binding.tvComment) { if (!DeviceUtils.isKeyguardLocked(context)) clickListener?.invoke(it) }
    }

    fun bindNews(
        news: News, clickListener: ((View) -> Unit)?
    ) {
        // Binds with the action buttons shown.
        bindNewsInfo(news, true, clickListener)
    }

    fun bindNewsInfo(
        news: News,
        isAction: Boolean,
        clickListener: ((View) -> Unit)?
    ) {
        this.news = news
        this.clickListener = clickListener
        // The share icon is dimmed to 30% opacity when the news cannot be shared.
        if (news.canShare()) {
            binding.icShare.alpha = 1.0f
        } else {
            binding.icShare.alpha = 0.3f
        }
        if (news.liked()) {
            binding.ivLike.setImageResource(R.drawable.ic_fabulous_selector)
        } else {
            binding.ivLike.setImageResource(R.drawable.ic_fabulous_normal)
        }
        // A positive count is shown formatted, followed by a label with a leading space. A count
        // of 1 picks the singular string and 5 the plural one; zero hides both views with GONE.
        if (news.showLikeCount > 0) {
            binding.tvLikeCount.text = DateFormatter.formatCount(news.showLikeCount)
            if (news.showLikeCount == 1) {
                binding.tvLikeCountTip.text = buildString { append(' ');append(context?.getString(R.string.App_Comment_LikeNum_Odd)) }
            } else {
                binding.tvLikeCountTip.text = buildString { append(' ');append(context?.getString(R.string.App_Comment_LikeNum)) }
            }
            binding.tvLikeCount.visibility = VISIBLE
            binding.tvLikeCountTip.visibility = VISIBLE
        } else {
            binding.tvLikeCount.visibility = GONE
            binding.tvLikeCountTip.visibility = GONE
        }
        if (news.showCommentCount > 0) {
            binding.tvCommentCount.text = DateFormatter.formatCount(news.showCommentCount)
            if (news.showCommentCount == 1) {
                binding.tvCommentCountTip.text = buildString { append(' ');append(context?.getString(R.string.App_Comment_Commentstotle_Odd)) }
            } else {
                binding.tvCommentCountTip.text = buildString { append(' ');append(context?.getString(R.string.App_Comment_Commentstotle)) }
            }
            binding.tvCommentCount.visibility = VISIBLE
            binding.tvCommentCountTip.visibility = VISIBLE
        } else {
            // Unlike the like count, a zero comment count uses INVISIBLE, so these two views keep
            // their space in the layout.
            binding.tvCommentCount.visibility = INVISIBLE
            binding.tvCommentCountTip.visibility = INVISIBLE
        }
        // The separator shows only when both counts are non-zero.
        binding.tvLikeComment.visibility =
            if (news.showLikeCount != 0 && news.showCommentCount != 0) VISIBLE else GONE
        if (showHotComment) {
            val hotCommentInfo = news.hotCommentFromJson
            if (hotCommentInfo != null) {
                val username = hotCommentInfo.userName
                // For a user name "abc" and content "hi" the text is "abc: hi", and the color and
                // bold spans cover indices 0 to 4, which is the name and the colon.
                val spannableString = SpannableString("$username: ${hotCommentInfo.content}")

                val color = ContextCompat.getColor(context, R.color.t2)
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    username.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    0,
                    username.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvComment.text = spannableString
                if (binding.tvComment.text.isEmpty()) {
                    binding.tvComment.visibility = GONE
                } else {
                    binding.tvComment.visibility = VISIBLE
                }
            }
            // With no hot comment the line is hidden, so a comment from an earlier bind is not
            // left showing.
            if (hotCommentInfo == null) {
                binding.tvComment.visibility = GONE
            }
        } else {
            binding.tvComment.visibility = GONE
        }

        // Without actions the three buttons are removed, and the row stays only to carry a visible
        // count label. A zero comment count leaves its label INVISIBLE, which does not count as
        // visible here.
        if (!isAction) {
            binding.llComment.visibility = GONE
            binding.llLike.visibility = GONE
            binding.llShare.visibility = GONE
            if (binding.tvLikeCountTip.visibility == VISIBLE || binding.tvCommentCountTip.visibility == VISIBLE) {
                binding.llAction.visibility = VISIBLE
            } else {
                binding.llAction.visibility = GONE
            }
        } else {
            binding.llAction.visibility = VISIBLE
        }

        // The whole view is hidden when nothing is shown, and made visible again otherwise.
        if (binding.llAction.visibility != VISIBLE && binding.tvComment.visibility != VISIBLE) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }
    }
}
