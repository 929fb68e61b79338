package com.telrenia.android.localnews.core.eventbus

/** A news item's comment count changed on its comment list. */
class CommentListActivityUpdateCommentCountEvent(val newsId: Long, val commentCount: Int)
