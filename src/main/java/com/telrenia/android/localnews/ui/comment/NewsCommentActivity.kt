/*
 * Runs a full-screen composer that sends either a new comment on a news item or a reply to an
 * existing comment, depending on the intent extras read in init. Tapping send shows a loading
 * dialog and starts a request in the app-wide coroutine scope. On success, the result is posted to
 * the shared event bus, analytics and a news event are logged, and the screen finishes. On
 * failure, the dialog closes and send is enabled again. The location choice and a one-time flag
 * for the guide animation are stored in the default MMKV store, and the guidelines tip is shown or
 * hidden by a flag read from it.
 */
package com.telrenia.android.localnews.ui.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SizeUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.tencent.mmkv.MMKV

import app.api.ApiServiceHolder
import app.event.BaseBindingActivity
import eventbus.EventBusProvider
import databinding.ActivityNewsCommentBinding
import app.dialog.CommunityGuidelinesDialog
import app.dialog.LoadingTipDialog
import app.news.repository.NewsRepository
import app.deeplink.AnalyticsTracker
import app.deeplink.CoroutineScopes
import app.deeplink.LinkSpan
import app.deeplink.onClick
import app.deeplink.toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.regex.Pattern

/**
 * All wiring happens in init, which reads the extras before it builds any listeners; setupViews is
 * left empty.
 */
class NewsCommentActivity : BaseBindingActivity<ActivityNewsCommentBinding>() {

    companion object {

        /**
         * Names of intent extras read once in init; each constant's value is its own name.
         */
        const val EX_KEY_NEWS_ID = "EX_KEY_NEWS_ID"
        const val EX_KEY_OBJ_TYPE = "EX_KEY_OBJ_TYPE"
        private const val EX_KEY_REPLY_ID = "EX_KEY_REPLY_ID"
        private const val EX_KEY_DELAY_MILLIS = "EX_KEY_DELAY_MILLIS"
        const val EX_KEY_COMMENT_ID = "EX_KEY_COMMENT_ID"
        const val EX_KEY_REPLY_CONTENT = "EX_KEY_REPLY_CONTENT"
        const val EX_KEY_REPLY_NAME = "EX_KEY_REPLY_NAME"

    }

    /**
     * Loaded in the background in init, so it may still be null when onCommonSuccess runs;
     * analytics then uses objType alone and no news event is logged.
     */
    internal var news: News? = null
    internal var objType = 0
    internal var newsId = 0L
    internal var replyId = 0L
    /**
     * Restored from MMKV near the end of init, flipped by viewLocationClick and sent to the server
     * as "1" or "0".
     */
    internal var showLocation = false
    /**
     * Flipped by viewAnonymousClick and written to MMKV; it starts as false each time the screen
     * opens.
     */
    internal var anonymous = false
    /**
     * Created lazily by showReplyDialog and reused; onCommonFailed and onCommonSuccess dismiss it.
     */
    internal var replyDialog: LoadingTipDialog? = null
    internal var commentId = -1L
    internal var replyContent = ""
    internal var replyName = ""
    /**
     * Used only to warn: afterTextChanged shows a toast once the text passes this length, for
     * example at 1001 characters, but it keeps the text and leaves send enabled.
     */
    protected val maxLength = 1000
    /**
     * Kept as a field so onDestroy can drop its listener and cancel it.
     */
    private val guideAnimator = AnimatorSet()
    /**
     * Registered when the activity is constructed, as the result API requires; its callback does
     * nothing with the result.
     */
    internal val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    // Remembers the last reply, notifies listeners about it and then closes the screen.
    private suspend fun onAddReplySuccess(content: String, reply: ReplyComment) {
        // Each MMKV write sits in its own try block, so a storage error cannot stop the event post
        // or the finish.
        try {
            MMKV.defaultMMKV().encode("last_news_add_reply_content", content)
        } catch (e: Exception) {
            e.toString()
        }
        val currentTimeMillis = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("last_news_add_reply_time", currentTimeMillis)
        } catch (e: Exception) {
            e.toString()
        }
        val event = AddReplyEvent(reply)
        // The reply event is posted only when a bus instance exists, and it is keyed by the event
        // class name.
        EventBusProvider.instance?.let {
            it.eventFlow(false).post(AddReplyEvent::class.java.name, event)
        }
        onCommonSuccess()
    }

    // Hands the comment the server stored to the lists, then closes the screen.
    private suspend fun onAddCommentSuccess(comment: Comment) {
        EventBusProvider.instance.eventFlow(false).post(AddCommentEvent::class.java.name, AddCommentEvent(comment))
        onCommonSuccess()
    }

    /**
     * Runs on Main because the send coroutine calls it from the app scope; re-enabling tvSend lets
     * the user retry.
     */
    private suspend fun onCommonFailed() {
        withContext(Dispatchers.Main) {
            replyDialog?.dismissAllowingStateLoss()
            binding.tvSend.isEnabled = true
        }
    }

    /**
     * The analytics ObjType is "3" when the stored news type is "historyToday", otherwise objType
     * as text; for example, objType 1 on regular news gives "1".
     */
    internal suspend fun onCommonSuccess() {
        withContext(Dispatchers.Main) {
            replyDialog?.dismissAllowingStateLoss()
            val type =
                news?.let { if (it.type == "historyToday") "3" else objType.toString() } ?: objType.toString()
            AnalyticsTracker.logEvent("Comment_Sent", "ObjType", type)
            news?.let {
                NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionComment)
            }
            toast(R.string.App_Comment_Success)
            finish()
        }
    }

    /**
     * Rejects blank text and text made only of punctuation; hint decides whether a toast explains
     * why, and afterTextChanged passes false so typing stays quiet.
     */
    internal fun validateInput(hint: Boolean): Boolean {
        val content = binding.etComment.text?.toString() ?: ""
        val trimText = content.trim().toString()
        when {
            trimText.isEmpty() -> {
                if (hint) {
                    toast(R.string.App_Comment_empty)
                }
                return false
            }
            // matches() requires the whole trimmed text to be ASCII punctuation, which is the
            // default meaning of \p{Punct}, so "?!" fails while "ok!" passes.
            Pattern.compile("\\p{Punct}+").matcher(trimText).matches() -> {
                if (hint) {
                    toast(R.string.App_Comment_Correct)
                }
                return false
            }
        }
        return true
    }

    /**
     * The showing check keeps repeated send taps from stacking the same dialog.
     */
    internal fun showReplyDialog() {
        if (replyDialog == null) {
            replyDialog = LoadingTipDialog()
        }
        if (replyDialog?.isDialogShowing() == true) {
            return
        }
        replyDialog?.show(supportFragmentManager)
    }

    /**
     * Requests focus first, because the soft input attaches to the focused view; 1 is
     * InputMethodManager.SHOW_IMPLICIT, and any error is only printed.
     */
    internal fun showKeyboard(view: View) {
        try {
            view.requestFocus()
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(view, 1)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * When selected, the toggle gets a filled background and a check icon; setImageResource(0)
     * clears the icon when unselected.
     */
    private fun updateAnonymousToggle() {
        if (anonymous) {
            binding.ivAnonymous.setBackgroundResource(R.drawable.bg_radius2_c5)
            binding.ivAnonymous.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.ivAnonymous.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
            binding.ivAnonymous.setImageResource(0)
        }
    }

    /**
     * Same styling rule as the anonymous toggle, driven by showLocation.
     */
    private fun updateLocationToggle() {
        if (showLocation) {
            binding.ivLocation.setBackgroundResource(R.drawable.bg_radius2_c5)
            binding.ivLocation.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.ivLocation.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
            binding.ivLocation.setImageResource(0)
        }
    }

    /**
     * Reads the extras first, because the listeners and the hint built below depend on commentId,
     * replyName and objType.
     */
    override fun init() {
        intent?.let {
            objType = it.getIntExtra(EX_KEY_OBJ_TYPE, 0)
            newsId = it.getLongExtra(EX_KEY_NEWS_ID, 0L)
            // -1 when absent: the text is then a new comment, not a reply.
            commentId = it.getLongExtra(EX_KEY_COMMENT_ID, -1)
            replyContent = it.getStringExtra(EX_KEY_REPLY_CONTENT) ?: ""
            replyName = it.getStringExtra(EX_KEY_REPLY_NAME) ?: ""
            replyId = it.getLongExtra(EX_KEY_REPLY_ID, 0)
            it.getLongExtra(EX_KEY_DELAY_MILLIS, 200)
        }

        // The lookup runs on IO, so news is assigned later from a background thread.
        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository(NewsDb.getInstance(this@NewsCommentActivity)).getNews(newsId)
        }
        binding.apply {
            // The tip stays visible until the guidelines flag is true; that flag is not written
            // anywhere in this activity.
            val commentGuideHasAccept = try {
                MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (commentGuideHasAccept) {
                tvTip.isVisible = false
            } else {
                tvTip.isVisible = true
                val guidelinesAccept = getString(R.string.App_Comment_Guideline_Accept)
                val guidelines = getString(R.string.App_Comment_Guide)
                // The guideline label is formatted into the accept sentence, and indexOf locates
                // its first occurrence so that only that range becomes a link.
                val textGuidelines = String.format(guidelinesAccept, guidelines)
                val spannableString = SpannableString(textGuidelines)
                val color = ContextCompat.getColor(this@NewsCommentActivity, R.color.t6)
                // The link opens the guidelines dialog: agreeing hides the tip, and both agreeing
                // and cancelling give the keyboard back to etComment.
                val linkSpan = LinkSpan(color) {
                    val dialog = CommunityGuidelinesDialog()
                    dialog.onAgree = {
                        tvTip.isVisible = false
                        showKeyboard(etComment)
                    }
                    dialog.onCancel = {
                        showKeyboard(etComment)
                    }
                    dialog.show(supportFragmentManager, "")
                }
                val index = textGuidelines.indexOf(guidelines)
                spannableString.setSpan(
                    linkSpan,
                    index,
                    index + guidelines.length,
                    0
                )
                tvTip.text = spannableString
                // LinkMovementMethod lets the text view pass taps to the span, and the transparent
                // highlight hides the pressed-link tint.
                tvTip.movementMethod = LinkMovementMethod.getInstance()
                tvTip.highlightColor =
                    ContextCompat.getColor(
                        this@NewsCommentActivity,
                        android.R.color.transparent
                    )
            }

            // A tap on the backdrop closes the screen; marking clContent clickable makes taps
            // inside the card stop there.
            clRootContent.onClick {
                finish()
            }
            clContent.isClickable = true
            // The new state is saved at once, so the next screen opened restores it in the read
            // near the end of init.
            viewLocationClick.onClick {
                showLocation = !showLocation
                try {
                    MMKV.defaultMMKV().encode("last_add_comment_is_show_location", showLocation)
                } catch (e: Exception) {
                    e.toString()
                }
                updateLocationToggle()
            }
            viewAnonymousClick.onClick {
                anonymous = !anonymous
                try {
                    MMKV.defaultMMKV().encode("last_add_comment_is_anonymous", anonymous)
                } catch (e: Exception) {
                    e.toString()
                }
                updateAnonymousToggle()
            }
            // Expands the editor: -1 is MATCH_PARENT for the card, the field's height becomes 0
            // with no min or max limit, and the toggle icons swap.
            ivBig.onClick {
                etComment.maxHeight = Int.MAX_VALUE
                etComment.minHeight = 0
                clContent.updateLayoutParams {
                    height = -1
                }
                etComment.updateLayoutParams {
                    height = 0
                }
                ivBig.isVisible = false
                ivSmall.isVisible = true
            }
            // Collapses back: -2 is WRAP_CONTENT, and the field is held between 70 and 126 dp.
            ivSmall.onClick {
                etComment.maxHeight = SizeUtils.dp2px(126.0f)
                etComment.minHeight = SizeUtils.dp2px(70.0f)
                clContent.updateLayoutParams {
                    height = -2
                }
                etComment.updateLayoutParams {
                    height = -2
                }
                ivBig.isVisible = true
                ivSmall.isVisible = false
            }
            // Only afterTextChanged does work; it restyles send after every edit.
            etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(str: Editable?) {
                    // Empty or invalid text gives a grey, disabled send button, and the method
                    // returns before the length warning.
                    if (str == null || str.isEmpty() || !validateInput(false)) {
                        tvSend.setBackgroundResource(R.drawable.bg_radius4_c2)
                        tvSend.setTextColor(
                            ContextCompat.getColor(
                                tvSend.context,
                                R.color.c3
                            )
                        )
                        tvSend.isEnabled = false
                        return
                    }
                    tvSend.setTextColor(Color.parseColor("#ffffff"))
                    tvSend.setBackgroundResource(R.drawable.bg_radius4_c5)
                    tvSend.isEnabled = true
                    if (str.length > maxLength) {
                        toast(R.string.App_Comment_Characters)
                    }
                }
            })
            // The request runs in the app-wide scope, so it keeps going after the screen finishes;
            // runOnUi posts the loading dialog to the UI thread first.
            tvSend.onClick {
                CoroutineScopes.appScope.launch {
                    runOnUi()
                    val content = etComment.text?.toString()?.trim() ?: ""
                    // The request takes string values only; show_location is sent as "1" or "0",
                    // and content is the trimmed text.
                    val params = hashMapOf(
                        "obj_type" to objType.toString(), "news_id" to newsId.toString(), "content" to content,
                        "show_location" to (if (showLocation) "1" else "0")
                    )
                    // Without a comment id (-1) the text is a new comment; with one it replies to
                    // that comment, or to its reply replyId. An answer other than code 0 fails.
                    if (commentId < 0) {
                        val comment = ApiServiceHolder.request { addComment(params) }.value
                            ?.takeIf { it.code == 0 }?.data?.commentInfo
                        if (comment != null) onAddCommentSuccess(comment) else onCommonFailed()
                    } else {
                        params["comment_id"] = commentId.toString()
                        params["reply_id"] = replyId.toString()
                        val reply = ApiServiceHolder.request { addReply(params) }.value
                            ?.takeIf { it.code == 0 }?.data?.replyInfo
                        if (reply != null) onAddReplySuccess(content, reply) else onCommonFailed()
                    }
                }
            }
            // With a reply name, the hint is the reply string formatted with that name; without
            // one, it is the plain add-comment hint.
            if (replyName.isEmpty()) {
                etComment.setHint(R.string.App_Comment_Add)
            } else {
                etComment.hint = getString(R.string.App_Comment_Reply_Someone, replyName)
            }

            // Send starts disabled and styled grey until afterTextChanged sees valid text.
            tvSend.isEnabled = false
            tvSend.setBackgroundResource(R.drawable.bg_radius4_c2)
            tvSend.setTextColor(ContextCompat.getColor(tvSend.context, R.color.c3))
            // The guide runs only while the flag is false, and the flag is saved right after
            // start, so it shows once even if the screen closes mid-animation.
            val firstShow = try {
                MMKV.defaultMMKV().decodeBool("has_show_add_comment_guid", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!firstShow) {
                vGuid.alpha = 0f
                tvGuid.alpha = 0f
                vGuid.isVisible = true
                tvGuid.isVisible = true
                // The five alpha keyframes are spread evenly over 4000 ms, 1000 ms per step: fade
                // in during the first second, hold for two seconds, fade out in the last.
                guideAnimator.playTogether(
                    ObjectAnimator.ofFloat(
                        vGuid,
                        View.ALPHA,
                        0f,
                        1f,
                        1f,
                        1f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(tvGuid, View.ALPHA, 0f, 1f, 1f, 1f, 0f)
                )
                guideAnimator.duration = 4000
                guideAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Stops the listener from touching views once the activity is finishing or
                        // destroyed.
                        if (this@NewsCommentActivity.isDestroyed || this@NewsCommentActivity.isFinishing) {
                            return
                        }
                        vGuid.isVisible = false
                        tvGuid.isVisible = false
                    }
                })
                guideAnimator.start()
                try {
                    MMKV.defaultMMKV().encode("has_show_add_comment_guid", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            // Restores the location choice saved by the toggle, and the two update calls below
            // apply the current values to the toggles.
            showLocation = try {
                MMKV.defaultMMKV().decodeBool("last_add_comment_is_show_location", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            updateLocationToggle()
            updateAnonymousToggle()
            // Waits until the field is laid out and about to draw before asking for the keyboard,
            // which can fail on a view that is not ready yet.
            etComment.doOnPreDraw {
                showKeyboard(etComment)
            }
        }
    }

    override fun setupViews() {

    }

    /**
     * Listeners are removed before cancel, because cancel also ends the animation and would
     * otherwise run onAnimationEnd during destruction; the keyboard is hidden while the window
     * token still exists.
     */
    override fun onDestroy() {
        guideAnimator.removeAllListeners()
        if (guideAnimator.isRunning) {
            guideAnimator.cancel()
        }
        binding.clContent.animate()?.cancel()
        val input = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.hideSoftInputFromWindow(binding.etComment.windowToken, 0)
        super.onDestroy()
    }

    override fun hasToolbar() = false

    override fun hasStatusBar() = false

    /**
     * Lets the send coroutine show the dialog whatever thread it runs on.
     */
    internal fun runOnUi() {
        runOnUiThread {
            showReplyDialog()
        }
    }

    /**
     * Passes false for attachToParent, leaving attachment to the base activity.
     */
    override fun createBinding(container: ViewGroup?): ActivityNewsCommentBinding {
        return ActivityNewsCommentBinding.inflate(layoutInflater, container, false)
    }
}
