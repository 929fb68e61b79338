/*
 * Bottom dialog for deleting one comment or reply. Tapping the delete row opens a confirmation
 * dialog, and its OK button runs delComment in this fragment's lifecycleScope. delComment reads
 * the type, news and ids back through the argument getters. Tapping the root content closes the
 * sheet. The arguments bundle is the only state, and each getter reads it again on every access.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import databinding.DelCommentBinding
import app.deeplink.ViewUtils.click
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.launch

class DelCommentDialog(
    objType: Int,
    news: News,
    commentId: Long,
    replyId: Long
) : BaseDialogFragment<DelCommentBinding>() {
    /**
     * The system recreates the sheet (rotation, process restore) through this constructor; the
     * news and ids come back from the arguments.
     */
    constructor() : this(0, News(), 0L, 0L)

    init {
        // The bundle is set in init, so both constructors store it. The no-argument path stores
        // zero ids and an empty News.
        arguments = bundleOf("obj_type" to objType, "news" to news, "comment_id" to commentId, "reply_id" to replyId)
    }

    internal val objType get() = requireArguments().getInt("obj_type")
    /**
     * The `!!` throws if the bundle has no "news" entry.
     */
    internal val news get() = requireArguments().getParcelable<News>("news")!!
    internal val commentId get() = requireArguments().getLong("comment_id")
    internal val replyId get() = requireArguments().getLong("reply_id")

    /**
     * The loading dialog is built on first use without synchronization, so it must only be touched
     * from one thread.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) { LoadingTipDialog() }
    internal val newsDb: NewsDb = NewsDb.getInstance(NewsApplication.getInstance())

    override fun createBinding(): DelCommentBinding =
        DelCommentBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {

    }

    override fun setupListeners() {
        binding?.run {
            clRootContent.click { dismiss() }
            llDel.click {
                // Cancel dismisses this sheet as well as the confirmation.
                val titleButtonDialog = CommonTitleButtonDialog(
                    titleRes = R.string.App_Comment_delete,
                    messageRes = R.string.App_Comment_Suredelete,
                    onOkClick = { lifecycleScope.launch { delComment() } },
                    onCancelClick = ::dismiss
                )
                titleButtonDialog.show(parentFragmentManager)
            }
        }
    }
}
