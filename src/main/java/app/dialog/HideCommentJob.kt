/*
 * Marks one comment as hidden for this news item and user: it loads the stored record, or builds a
 * new one if none exists, sets show to 0 and saves it.
 */
package app.dialog

import com.telrenia.android.localnews.model.CommentRecord

/**
 * 具体执行隐藏评论的逻辑封装
 */
internal suspend fun hideCommentJob(dialog: ReportCommentDialog) {
    val saveComment =
        dialog.newsDb.commentRecordDao().getCommentPage(
            dialog.newsId,
            dialog.commentId, dialog.userId
        )
    val record = if (saveComment.isEmpty()) {
        CommentRecord(
            dialog.newsId,
            dialog.commentId,
            dialog.userId,
            0,
            0
        )
    } else saveComment[0]
    record.show = 0
    dialog.newsDb.commentRecordDao().insertComment(record)
}
