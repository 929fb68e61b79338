/*
 * Shows a rating prompt that animates five stars and a hand image, then either sends the user to
 * the app store page or collects written feedback, and uses MMKV flags and timestamps to decide
 * whether it may appear at all. show() is the gate: it compares today against the stored dismiss
 * day and checks the first-view, share and comment flags before calling the base show, or else
 * hands control back to the popup queue. Once shown, setupListeners wires star taps into playAnim,
 * which reveals stars one by one and then runs a follow-up. The close, store and submit buttons
 * all end in closeDialog, which dismisses the dialog and advances the queue. onDismiss then writes
 * back either the dismiss time or the supplement flag, depending on shouldMarkDismiss.
 */
package app.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.deeplink.AppStoreHelper
import app.deeplink.DateHelper
import app.deeplink.MmkvStore
import app.deeplink.PopupQueue
import app.deeplink.UpEventUtils
import app.deeplink.ViewLayoutWatcher
import app.deeplink.click
import app.newsdetail.ScrollChangedListener
import com.blankj.utilcode.util.SizeUtils
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV
import databinding.RateDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RateDialog : BaseDialogFragment<RateDialogBinding>() {
    /**
     * Compared on close to choose the analytics event: 0 logs the five-star close, feedbackStar
     * (1) logs the feedback close, and any other value, including the initial -1, logs the generic
     * close.
     */
    var lastStar = -1
    /**
     * Sent as the "From" parameter of every analytics event this dialog logs, including the show
     * event.
     */
    var from = ""
    /**
     * Set through setDialogQueue; while null, closing only dismisses, and a skipped show advances
     * nothing.
     */
    private var dialogQueue: PopupQueue? = null
    /**
     * Written only by the layout-watcher callback in initViews; the scroll touch listener and the
     * review-field click read it to decide whether to hide the keyboard or scroll.
     */
    var keyboardShown = false //键盘是否可见

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The key listener consumes the back key, so back presses never close the dialog; it
            // returns true for both the down and the up event.
            setOnKeyListener(ExitBackKeyListener())
        }
    }

    /**
     * Built on first access in star 1 to 5 order, so index i is star i+1; if binding is null at
     * that moment the list stays empty for good, because lazy caches it.
     */
    private val starViews by lazy {
        arrayListOf<ImageView>().also {
            binding?.apply {
                it.add(ivStar1)
                it.add(ivStar2)
                it.add(ivStar3)
                it.add(ivStar4)
                it.add(ivStar5)
            }
        }
    }

    /**
     * One set per star, in starViews order; each grows its star from scale 0 through 0.55 and an
     * overshoot of 1.1 back to 1 over 500 ms, with the keyframes spread evenly so each segment
     * takes about 167 ms.
     */
    private val starAnimSets by lazy {
        arrayListOf<AnimatorSet>().also { list ->
            starViews.forEach {
                list.add(AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(it, View.SCALE_X, 0f, 0.55f, 1.1f, 1f)
                            .apply {
                                duration = 500
                                interpolator = LinearInterpolator()
                            },
                        ObjectAnimator.ofFloat(it, View.SCALE_Y, 0f, 0.55f, 1.1f, 1f)
                            .apply {
                                duration = 500
                                interpolator = LinearInterpolator()
                            }
                    )
                })
            }
        }
    }

    /**
     * Each cycle lasts 1440 ms. The hand rises by SizeUtils.dp2px(10.0f) and shrinks to 0.88 at mid-cycle,
     * then returns, repeating until cancelled.
     */
    private val handAnimSet by lazy {
        // If binding is null on first access, the set stays empty, so later start and cancel calls
        // animate nothing.
        AnimatorSet().also { set ->
            binding?.apply {
                set.playTogether(
                    ObjectAnimator.ofFloat(
                        ivHand, View.TRANSLATION_Y, 0f,
                        SizeUtils.dp2px(10.0f) * -1.0f, 0f
                    )
                        .apply {
                            duration = 240 * 6
                            interpolator = LinearInterpolator()
                            repeatCount = ObjectAnimator.INFINITE
                        },
                    ObjectAnimator.ofFloat(ivHand, View.SCALE_X, 1f, 0.88f, 1f)
                        .apply {
                            duration = 240 * 6
                            interpolator = LinearInterpolator()
                            repeatCount = ObjectAnimator.INFINITE
                        },
                    ObjectAnimator.ofFloat(ivHand, View.SCALE_Y, 1f, 0.88f, 1f)
                        .apply {
                            duration = 240 * 6
                            interpolator = LinearInterpolator()
                            repeatCount = ObjectAnimator.INFINITE
                        }
                )
            }
        }
    }
    /**
     * Star value treated as the feedback case when lastStar is matched on close.
     */
    val feedbackStar = 1

    companion object {
        const val REQUEST_CODE = 0
        const val NO_STAR = 0

        /** Submit is enabled only while no review is being sent and the review holds text. */
        fun refreshState(dialog: RateDialog) {
            dialog.binding?.apply { actionSubmit.isEnabled = !dialog.isSubmitting && reviewContent.text.toString().isNotBlank() }
        }
    }

    /**
     * Set to true just before a feedback submit starts; refreshState reads it so the button stays
     * disabled while the send is in progress.
     */
    var isSubmitting = false

    /**
     * Inflates layout_rate with no parent and without attaching it, then binds the views.
     */
    override fun createBinding() = RateDialogBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_rate, null, false)
    )

    /**
     * Accessor for the lazily built hand set; the first call creates it.
     */
    fun handAnimator() = handAnimSet

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            // Calling handAnimator here creates the set if it was never built; the check avoids
            // cancelling an idle set, and any failure is only printed.
            if (handAnimator().isRunning)
                handAnimator().cancel()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // While shouldMarkDismiss is true, the first recorded dismiss time is kept: the timestamp
        // is written only when the stored value is 0, so a later dismiss does not move it.
        if (shouldMarkDismiss) {
            //      弹窗关闭
            val time = try {
                // A read failure falls back to 0, which then records the current time.
                MMKV.defaultMMKV().decodeLong("grade_review_dismiss_time")
            } catch (ex: Exception) {
                ex.toString()
                0L
            }
            if (time == 0L) {
                val currentTimeMillis = System.currentTimeMillis()
                //     记录 第一次弹出时间为这次关闭时间
                try {
                    MMKV.defaultMMKV().encode("grade_review_dismiss_time", currentTimeMillis)
                } catch (ex: Exception) {
                    ex.toString()
                }
            }
        } else {
            // After the store button, the dismiss time is reset to 0 and the supplement flag is
            // set; show() reads both to decide the next appearance.
            try {
                MMKV.defaultMMKV().encode("grade_review_dismiss_time", 0L)
            } catch (ex: Exception) {
                ex.toString()
            }
            try {
                MMKV.defaultMMKV().encode("grade_review_supplement", true)
            } catch (ex: Exception) {
                ex.toString()
            }
        }
    }

    override fun initViews() {
        // Watches the activity's content view for size changes and treats the visible flag as the
        // soft keyboard's state.
        activity?.let{
            val contentView: View = it.findViewById(android.R.id.content)
            val layoutWatcher = ViewLayoutWatcher(contentView)
            layoutWatcher.sizeChangeCallback = { _, visible ->
                if (visible) {
                    // Scrolls only on the change from hidden to visible, and posts the scroll to
                    // the UI thread instead of running it inside the callback; keyboardShown is
                    // updated afterwards, so this check sees the previous state.
                    if (keyboardShown.not()) binding?.apply {
                        scrollView.post { scrollToEnd(this) }
                    }
                }
                keyboardShown = visible
            }
        }
        // Both texts are format strings filled with the app name.
        binding?.desc1?.text =
            getString(R.string.App_Rate10, getString(R.string.App_Name))
        binding?.desc?.text =
            getString(R.string.App_Rate2, getString(R.string.App_Name))
    }

    override fun setupListeners() {
        // Every listener captures this binding; if binding is null, no listener is set at all.
        binding?.let { rateDialogBinding ->
            rateDialogBinding.scrollView.setOnTouchListener(BindingTouchListener(this, rateDialogBinding))

            // Logs a close event chosen by lastStar, records grade_review_closeD_action, then
            // closes; shouldMarkDismiss is left as it is, so onDismiss keeps the first dismiss
            // time.
            rateDialogBinding.actionClose.click {
                if (lastStar == 0) {
                    UpEventUtils.logSubBehaviorEvent(
                        "ScoreDialog_FiveStar_Close_Click",
                        "From", from
                    )
                } else if (lastStar == feedbackStar) {
                    UpEventUtils.logSubBehaviorEvent(
                        "ScoreDialog_FeedBack_Close_Click",
                        "From", from
                    )
                } else {
                    UpEventUtils.logSubBehaviorEvent(
                        "ScoreDialog_Close_Click",
                        "From", from
                    )
                }
                try {
                    MMKV.defaultMMKV().encode("grade_review_closeD_action", true)
                } catch (ex: Exception) {
                    ex.toString()
                }
                closeDialog(this)
            }

            // Opens the store page for this package, marks grade_done and clears shouldMarkDismiss
            // before closing, so onDismiss takes the reset branch.
            rateDialogBinding.actionRateGp.click {
                UpEventUtils.logSubBehaviorEvent(
                    "ScoreDialog_FiveStar_RateinGP_Click",
                    "From", from
                )
                activity?.let {
                    AppStoreHelper.openAppStorePage(it, it.packageName)
                }
                try {
                    MMKV.defaultMMKV().encode("grade_done", true)
                } catch (ignore: Exception) {
                    ignore.toString()
                }
                shouldMarkDismiss = false
                closeDialog(this)
            }

            rateDialogBinding.actionSubmit.click {
                // With no activity, the tap does nothing, not even logging.
                activity?.let {
                    UpEventUtils.logSubBehaviorEvent(
                        "ScoreDialog_FeedBack_Submit_Click",
                        "From", from
                    )

                    try {
                        MMKV.defaultMMKV().encode("grade_done", true)
                    } catch (ignore: Exception) {
                        ignore.toString()
                    }
                    // Runs in the activity's lifecycleScope rather than the dialog's. The order
                    // is: hide the keyboard, mark submitting, refresh the button so it cannot be
                    // tapped twice, wait for submit to return, then close.
                    it.lifecycleScope.launch {
                        hideKeyboard(rateDialogBinding)
                        isSubmitting = true
                        refreshState(this@RateDialog)
                        RateSubmitter(this@RateDialog, rateDialogBinding).submit()
                        closeDialog(this@RateDialog)
                    }
                }
            }
            // Submit starts disabled until text is typed.
            rateDialogBinding.actionSubmit.isEnabled = false
            rateDialogBinding.reviewContent.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Enables submit from the trimmed text alone: three spaces trim to an empty string
                // and keep it disabled, while "ok" enables it.
                override fun afterTextChanged(editable: Editable?) {
                    rateDialogBinding.actionSubmit.isEnabled =
                        !TextUtils.isEmpty(rateDialogBinding.reviewContent.text.toString().trim().toString())
                }
            })

            rateDialogBinding.scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollChangedListener(rateDialogBinding, 1))
            // When the keyboard is already up, a tap on the field scrolls to the end; the first
            // appearance of the keyboard is handled by the layout watcher.
            rateDialogBinding.reviewContent.click {
                if (keyboardShown) binding?.apply {
                    scrollView.post { scrollToEnd(this) }
                }
            }

            // Each star tap replays the reveal up to that star; taps made while a reveal is
            // running are dropped by playAnim.
            rateDialogBinding.ivStar1.click {
                selectStar(this, 1)
            }

            rateDialogBinding.ivStar2.click {
                selectStar(this, 2)
            }

            rateDialogBinding.ivStar3.click {
                selectStar(this, 3)
            }

            rateDialogBinding.ivStar4.click {
                selectStar(this, 4)
            }

            rateDialogBinding.ivStar5.click {
                selectStar(this, 5)
            }
            // doOnPreDraw runs once, just before the first draw, so the five-star intro plays
            // after the views have a size. When the last star finishes, the hand starts its
            // endless loop and the store button is enabled; errors here are swallowed.
            rateDialogBinding.ivStar5.doOnPreDraw {
                playAnim(5) {
                    lifecycleScope.launch {
                        try {
                            handAnimator().start()
                            rateDialogBinding.actionRateGp?.isEnabled = true
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows only when the formatted date of now differs from that of the stored dismiss time; on
     * the same day the method returns without showing or touching the queue.
     */
    override fun show(manager: FragmentManager) {
        val mmkvStore = MmkvStore
        val date_reviews = mmkvStore.getLongOrDefault("grade_review_dismiss_time", 0L)
        val today = DateHelper.formatDate(System.currentTimeMillis())
        val dismissDay = DateHelper.formatDate(date_reviews)
        if (today != dismissDay) {
            //        不是一天
            if (mmkvStore.getBooleanOrDefault("grade_view", false).not()) {
                //   从来没有展示过
                val currentTimeMillis = System.currentTimeMillis()
                // With no stored time, the current time is recorded unless the supplement flag is
                // set, in which case the stored time stays 0.
                if (date_reviews == 0L) {
                    //     从来没有展示过!
                    //    补审处理!
                    val reviews_supplement = mmkvStore.getBooleanOrDefault("grade_review_supplement", false)
                    if (reviews_supplement.not()) {
                        mmkvStore.putLong("grade_review_dismiss_time", currentTimeMillis)
                    }
                }
                if (date_reviews != 0L) {
                    //    上次弹出日期 不是0
                    val days = DateHelper.daysSince(date_reviews)
                    // days - 1 >= 3 means at least four days since the stored time: 4 days gives 3
                    // and sets the supplement flag, while 3 days gives 2 and does not.
                    if (days - 1 >= 3) {
                        mmkvStore.putBoolean("grade_review_supplement", true)
                    }
                }
                //    记录该单开来过了
                mmkvStore.putBoolean("grade_view", true)
                //     展示
                UpEventUtils.logSubBehaviorEvent("ScoreDialog_Show", "From", from)

                super.show(manager)
            } else {
                //   单开展示过了!
                //   分享处理
                if (mmkvStore.getBooleanOrDefault("grade_review_share_DONE", true) && mmkvStore.getBooleanOrDefault("grade_review_from_share_action",false)) {
                    //     可以进行评分弹窗判定,
                    //  判定即将弹窗
                    mmkvStore.getBooleanOrDefault("grade_review_share_DONE", false)
                    //    清除 关联属性
                    mmkvStore.putBoolean("grade_review_from_share_action", false)
                    // The share branch and the comment branch each need their done flag (true when
                    // missing) and their from-action flag (false when missing). The from-action
                    // flag is cleared first, so each trigger yields one show, and then the current
                    // time becomes the dismiss time.
                    mmkvStore.putLong("grade_review_dismiss_time", System.currentTimeMillis())
                    //    记录该单开来过了
                    mmkvStore.putBoolean("grade_view", true)
                    UpEventUtils.logSubBehaviorEvent("ScoreDialog_Show", "From", from)
                    super.show(manager)
                } else if (mmkvStore.getBooleanOrDefault("grade_review_comment_done",true) && mmkvStore.getBooleanOrDefault("grade_review_from_comment_action",false)) {
                    //     评论满足条件
                    mmkvStore.getBooleanOrDefault("grade_review_comment_done", false)
                    //    清除 关联属性
                    mmkvStore.putBoolean("grade_review_from_comment_action", false)
                    mmkvStore.putLong("grade_review_dismiss_time", System.currentTimeMillis())
                    //    记录该单开来过了
                    mmkvStore.putBoolean("grade_view", true)
                    UpEventUtils.logSubBehaviorEvent("ScoreDialog_Show", "From", from)
                    super.show(manager)

                } else {
                    //    结束掉

                    //  判定取消弹窗!
                    val act = activity
                    // When neither trigger applies and the activity is still alive, the dialog
                    // gives up its queue slot and the next popup is asked to show; otherwise the
                    // queue is left untouched.
                    if (act != null && !act.isFinishing && !act.isDestroyed) {
                        dialogQueue?.let { queue ->
                            queue.current = null
                            queue.showing = false
                        };
                        dialogQueue?.showNext()
                    }
                }


            }
        }
    }


    fun setDialogQueue(dialogQueueManager: PopupQueue) {
        this.dialogQueue = dialogQueueManager
    }

    /**
     * True by default and cleared only by the store button; onDismiss branches on it.
     */
    var shouldMarkDismiss = true



    private class ExitBackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Hides the soft keyboard for the review field's window; "input_method" is the input method
     * service name, and any exception is printed instead of thrown.
     */
    fun hideKeyboard(rateDialogBinding: RateDialogBinding) {
        try {
            val input = rateDialogBinding.reviewContent.context.getSystemService("input_method") as InputMethodManager
            val iBinder = rateDialogBinding.reviewContent.windowToken
            input.hideSoftInputFromWindow(iBinder, 0)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the dialog, then clears the queue's current entry and showing flag so showNext can
     * present the next popup; with no queue, only the dismiss happens.
     */
    private class RateDialogClosePop(private val dialog: RateDialog) : () -> Unit {
        override fun invoke() {
            dialog.run {
                dismiss()
                dialogQueue?.let { queue ->
                    queue.current = null
                    queue.showing = false
                };
                dialogQueue?.showNext()
            }
        }
    }

    private class BindingTouchListener(private val dialog: RateDialog, private val rateDialogBinding: RateDialogBinding) : View.OnTouchListener {
        override fun onTouch(v: View, touchEvent: MotionEvent): Boolean{
            // Only an ACTION_DOWN while the keyboard is shown clears the field's focus and hides
            // the keyboard; returning false leaves the touch to the scroll view, so scrolling
            // still works.
            if (touchEvent is MotionEvent && touchEvent.action == MotionEvent.ACTION_DOWN && dialog.keyboardShown) {
                val windowToken = v.windowToken
                val inputManager = v.context.getSystemService("input_method") as InputMethodManager
                rateDialogBinding.reviewContent.clearFocus()
                inputManager.hideSoftInputFromWindow(windowToken, 0)
            }
            return false
        }
    }

    /**
     * First sets all five stars to full alpha and scale 0, then reveals count stars in order, one
     * every 100 ms, so stars past count stay hidden. A count of 0, or a reveal already running,
     * returns at once. With count 3, the stars start at 0, 100 and 200 ms; after the 100 ms pause
     * that follows the third, a further 600 ms passes, so onEnd runs near 900 ms.
     */
    fun playAnim(count: Int, onEnd: Runnable?) {
        try {
            if (count == 0) return
            if (starAnimSets.any { it.isRunning }) return
            starViews.forEach {
                it.alpha = 1f
                it.scaleX = 0f
                it.scaleY = 0f
            }
            lifecycleScope.launch {
                starAnimSets.forEachIndexed { index, animSet ->
                    withContext(Dispatchers.Main) {
                        animSet.start()
                    }
                    // Checked after each start, so a dialog that is no longer visible stops the
                    // sequence and skips onEnd.
                    if (isVisible.not())
                    //   不可见!
                        return@launch
                    delay(100)
                    if (index >= count - 1) {
                        //      最后一个
                        onEnd ?: return@launch
                        delay(600)
                        withContext(Dispatchers.Main) {
                            onEnd.run()
                        }
                        return@launch
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Hides the hand before replaying the reveal up to the chosen star; StarSelectedRunnable runs
     * once the reveal ends.
     */
    private fun selectStar(dialog: RateDialog, star: Int) {
        dialog.binding?.ivHand?.visibility = View.GONE
        dialog.playAnim(star, StarSelectedRunnable(dialog, star))
    }

    /**
     * Every button path closes through here, running RateDialogClosePop as a coroutine in the
     * dialog's lifecycleScope.
     */
    private fun closeDialog(dialog: RateDialog) {
        dialog.lifecycleScope.launch {
            RateDialogClosePop(dialog).invoke()
        }
    }
}
