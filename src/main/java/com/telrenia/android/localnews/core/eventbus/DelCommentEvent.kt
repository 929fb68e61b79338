package com.telrenia.android.localnews.core.eventbus

/** A comment or reply deleted by the user. */
class DelCommentEvent(val newsId: Long, val commentId: Long, replayCommentId: Long = 0L) {
    /** 0 when the comment itself was deleted, else the id of the deleted reply. */
    val replyId = replayCommentId
}
