package com.telrenia.android.localnews.core.eventbus

/** A reported comment (replyId 0) or reply is hidden. */
class HiddenCommentEvent(val commentId: Long, val newsId: Long, val replyId: Long)
