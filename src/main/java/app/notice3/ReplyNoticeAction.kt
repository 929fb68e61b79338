/*
 * When invoked, sends setCommentRemind in the view model's scope with the stored notice's IDs and
 * types.
 */
package app.notice3

import app.home.setCommentRemind
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.Notice
import kotlinx.coroutines.launch

class ReplyNoticeAction(
    private val fragment: CommentNoticeFragment,
    val notice: Notice,
) : Function1<Notice, Unit> {

    override fun invoke(it: Notice) {
        val viewModel = fragment.viewModel
        val type = notice.type
        val objType = notice.objType
        val newsId = notice.newsId
        val commentId = notice.commentId
        val replyId = notice.replyId
        // The flag is inverted, so each invocation flips the stored notice's current reminder
        // setting; the invoke argument is unused.
        val isOpen = !notice.isOpenNotify
        viewModel.viewModelScope.launch {
            viewModel.setCommentRemind(commentId, replyId, type, objType, newsId, isOpen)
        }
    }

}
