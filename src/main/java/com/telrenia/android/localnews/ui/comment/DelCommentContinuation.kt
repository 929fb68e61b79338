/*
 * Handles a delete event for the thread that RepliesListActivity shows. Events for another news
 * item or comment are ignored. Deleting the main comment closes the screen. Deleting a reply
 * searches the adapter list off the main thread and removes that row.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RepliesListActivity.handleDelComment(event: DelCommentEvent) {
    if (event.newsId != newsId || event.commentId != commentId) {
        return
    }
    if (event.replyId == 0L) {
        // 删除主评论
        finish()
    } else {
        // 删除副评论
        val commentList = adapter.comments
        withContext(Dispatchers.Default) {
            commentList.indexOfFirst { model ->
                model is CommentModel.CommentSecondary && model.comment.commentId == event.commentId && model.comment.id == event.replyId
            }
        }.also {
            // indexOfFirst gives -1 when the reply is not in the loaded pages, and then the list
            // is left unchanged.
            if (it != -1) {
                adapter.apply {
                    comments.removeAt(it)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
