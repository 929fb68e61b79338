/*
 * Handles a hide event the same way as a delete. It ignores events for other threads and closes
 * the screen for the main comment. For a reply, it records the reply in viewModel.hiddenReplyIds,
 * then finds and removes its row from the adapter list.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RepliesListActivity.handleHiddenComment(event: HiddenCommentEvent) {
    if (event.newsId != newsId || event.commentId != commentId) {
        return
    }
    if (event.replyId == 0L) {
        // 删除主评论
        finish()
    } else {
        // 删除副评论
        val commentList = adapter.comments
        // The id is recorded before the search, so it is kept even when the reply is not in the
        // currently loaded pages.
        viewModel.hiddenReplyIds.add(event.replyId)
        withContext(Dispatchers.Default) {
            commentList.indexOfFirst { model ->
                model is CommentModel.CommentSecondary && model.comment.commentId == event.commentId && model.comment.id == event.replyId
            }
        }.also { position ->
            if (position != -1) {
                adapter.apply {
                    comments.removeAt(position)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
