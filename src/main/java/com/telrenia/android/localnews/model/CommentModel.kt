package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

/**
 * The rows of a comment list: a comment, a reply under it, and the closing no-more hint.
 */
sealed class CommentModel {
    data class CommentMain(val comment: Comment) : CommentModel()

    data class CommentSecondary(val comment: ReplyComment) : CommentModel()

    data class CommentNoMoreHint(val desc: String) : CommentModel()
}
