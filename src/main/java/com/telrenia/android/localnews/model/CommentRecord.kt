package com.telrenia.android.localnews.model

/**
 * Local state of a comment or reply (table comment_record): show 0 hides it, like 1 marks it liked.
 */
data class CommentRecord(
    val newsId: Long,
    val recommendId: Long,
    val replyId: Long,
    var show: Int = 1,
    var like: Int = 0,
)
