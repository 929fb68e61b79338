/*
 * Lets the user report a comment under one of four reasons or hide it, and logs each choice with
 * an object type. The source type and the news, comment and user ids are kept in the fragment
 * arguments and read back through getters. initViews loads the news item in the background, which
 * can change the object type logged later, and builds the tip text with a tappable guidelines
 * link. Report and hide taps run their work in the activity's scope and dismiss only after it.
 * onDismiss logs a close event unless a report was submitted.
 */
package app.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import databinding.ReportCommentBinding
import app.deeplink.LinkSpan
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.repository.NewsRepository

class ReportCommentDialog(sourceType: Int,
                          newsId: Long,
                          commentId: Long,
                          userId: Long) : BaseDialogFragment<ViewBinding>() {
    /**
     * The system recreates the dialog (rotation, process restore) through this constructor; the
     * ids come back from the arguments.
     */
    constructor() : this(0, 0L, 0L, 0L)

    init {
        // Writing the bundle in init means the arguments exist as soon as the object is built, so
        // the getters below can rely on requireArguments.
        arguments = bundleOf("source_type" to sourceType, "news_id" to newsId, "comment_id" to commentId, "user_id" to userId)
    }

    /**
     * Each getter reads the bundle again on every access rather than keeping its own copy.
     */
    internal val sourceType get() = requireArguments().getInt("source_type")
    internal val newsId get() = requireArguments().getLong("news_id")
    internal val commentId get() = requireArguments().getLong("comment_id")
    internal val userId get() = requireArguments().getLong("user_id")

    /**
     * Null until the background load in initViews finishes; getObjType reads it to choose the
     * object type.
     */
    private var news: News? = null

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_report_comment, null, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.action_close)
        if (actionClose != null) {
            id = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_content)
            if (tvContent != null) {
                id = R.id.tv_hide
                val tvHide = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_hide)
                if (tvHide != null) {
                    id = R.id.tv_integrity
                    val tvIntegrity = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_integrity)
                    if (tvIntegrity != null) {
                        id = R.id.tv_safety
                        val tvSafety = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_safety)
                        if (tvSafety != null) {
                            id = R.id.tv_sub_title
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_sub_title) != null) {
                                id = R.id.tv_tip
                                val tvTip = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_tip)
                                if (tvTip != null) {
                                    id = R.id.tv_title
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) != null) {
                                        id = R.id.tv_violence
                                        val tvViolence = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                            R.id.tv_violence)
                                        if (tvViolence != null) {
                                            // tv_sub_title and tv_title only need to exist. The
                                            // other seven views are handed to the binding, and the
                                            // root must be a ConstraintLayout.
                                            return ReportCommentBinding(view as ConstraintLayout, actionClose,
                                                tvContent, tvHide, tvIntegrity, tvSafety, tvTip, tvViolence)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // The news lookup runs on Dispatchers.Default. Comment_Report is logged after the lookup
        // in the same coroutine, so that event already sees the loaded news type.
        lifecycleScope.launch(Dispatchers.Default) {
            news = NewsRepository(NewsDb.getInstance(requireContext())).getNewsOnly(newsId)
            UpEventUtils.logSubBehaviorEvent("Comment_Report", "ObjType", getObjType())
        }

        val binding = this.binding as ReportCommentBinding?
        if (binding != null) {
            val prefix = getString(R.string.App_Comment_Remove)
            val key =  getString(R.string.App_Comment_Guide)
            // prefix is a format string into which key is inserted, and the span then covers the
            // first place key occurs. With a prefix of "See %s" and key "Guide", the text is "See
            // Guide" and the span runs from 4 to 9.
            SpannableString(prefix.format(key)).apply {
                setSpan(
                    LinkSpan(ContextCompat.getColor(requireContext(), R.color.t6)) {
                        UpEventUtils.logSubBehaviorEvent("Comment_Report_CommunityGuidelines_Click", "ObjType",
                            getObjType())
                        AllCommunityGuidelinesActivity.start(requireActivity(), false)
                    },
                    indexOf(key),
                    indexOf(key) + key.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod lets taps on the text reach the span, which logs the
                // guidelines click and opens the guidelines screen.
                binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
                binding.tvTip.text = this
            }
        }
    }

    override fun setupListeners() {
        val binding = this.binding as ReportCommentBinding?
        if (binding != null) {
            ViewUtils.setOnClickListener(binding.actionClose) {
                dismiss()
            }
            // The four report rows pass codes 1 to 4 to submitReport, in the order violence,
            // safety, content, integrity; each first logs its own click event.
            ViewUtils.setOnClickListener(binding.tvViolence) {
                UpEventUtils.logSubBehaviorEvent("Comment_Report_ViolenceCrime_Click", "ObjType", getObjType())
                submitReport(1)
            }
            ViewUtils.setOnClickListener(binding.tvSafety) {
                UpEventUtils.logSubBehaviorEvent("Comment_Report_AbuseVulgarities_Click", "ObjType", getObjType())
                submitReport(2)
            }
            ViewUtils.setOnClickListener(binding.tvContent) {
                UpEventUtils.logSubBehaviorEvent("Comment_Report_HateSpeechBias_Click", "ObjType", getObjType())
                submitReport(3)
            }
            ViewUtils.setOnClickListener(binding.tvIntegrity) {
                UpEventUtils.logSubBehaviorEvent("Comment_Report_FraudSpam_Click", "ObjType", getObjType())
                submitReport(4)
            }

            ViewUtils.setOnClickListener(binding.tvHide) {
                UpEventUtils.logSubBehaviorEvent("Comment_Report_HideThisComment_Click", "ObjType", getObjType())
                // Runs in the activity's scope, so the coroutine is not tied to this dialog's
                // lifecycle. dismiss() runs only after the hide is stored and the event posted.
                requireActivity().lifecycleScope.launch {
                    hideComment()
                    dismiss()
                }
            }
        }
    }

    /**
     * hideCommentJob runs on Dispatchers.Default. The function then resumes on the caller's
     * dispatcher and posts a HiddenCommentEvent for this comment, news item and user, keyed by the
     * event class name. If EventBusProvider returns null, no event is posted.
     */
    internal suspend fun hideComment() {
        withContext(Dispatchers.Default) {
            hideCommentJob(this@ReportCommentDialog)
        }
        val event = HiddenCommentEvent(commentId, newsId, userId)
        val eventBus = EventBusProvider.get()
        if (eventBus != null) {
            eventBus.channel(false).post(HiddenCommentEvent::class.java.name, event)
        }
    }



    /**
     * A news item whose type is historyToday gives "3". Any other case, including news that has
     * not loaded yet, gives the source type as text, so a sourceType of 2 gives "2".
     */
    fun getObjType() = if (news?.type == "historyToday") "3" else sourceType.toString()

    /**
     * Set by submitReport before the report runs, so the dismiss that follows a report skips the
     * close event. Hide does not set it, so hiding also logs Comment_Report_Close_Click.
     */
    internal var submitted = false
    internal val viewModel by lazy { LoadingTipDialog() }
    internal val newsDb = NewsDb.getInstance(NewsApplication.getAppContext())
    override fun onDismiss(dialog: DialogInterface) {
        // This covers every way the dialog closes without a report: the close button, hide, and
        // any other dismissal.
        if (!submitted) {
            UpEventUtils.logSubBehaviorEvent("Comment_Report_Close_Click", "ObjType", getObjType())
        }
        super.onDismiss(dialog)
    }

    private fun submitReport(type: Int) {
        // The activity's lifecycleScope keeps the job going once this dialog is dismissed.
        // submitted is set first, and dismiss() runs only after ReportSubmitJob.run returns.
        requireActivity().lifecycleScope.launch {
            submitted = true
            ReportSubmitJob(this@ReportCommentDialog, type).run()
            dismiss()
        }
    }


}
