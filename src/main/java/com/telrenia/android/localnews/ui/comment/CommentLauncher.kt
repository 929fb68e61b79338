/*
 * Opens the comment screen for a news item. Each launch starts a click-tracking call on the IO
 * scope without waiting for it. It then starts NewsCommentActivity and copies every argument into
 * an intent extra.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.launch
import app.comment.CommentClickTracker
import app.comment.CommentDaoProvider
import app.deeplink.CoroutineScopes

class CommentLauncher(
    val fragmentActivity: FragmentActivity,
    val from: Int
) {
    init {
        fragmentActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    }

    val commentDao by lazy(CommentDaoProvider)

    /**
     * Omitted arguments still reach the screen as extras: commentId -1, replyId 0, empty reply
     * strings and a 200 ms delay.
     */
    fun launch(
        objType: Int,
        newsId: Long,
        commentId: Long = -1L,
        replyContent: String = "",
        replyName: String = "",
        replyId: Long = 0L,
        delayMillis: Long = 200L
    ) {
        // This coroutine is not joined, so the activity start below happens whether or not
        // tracking has finished.
        CoroutineScopes.ioScope.launch {
            CommentClickTracker(
                this@CommentLauncher,
                newsId,
                objType
            )()
        }
        fragmentActivity.startActivity(
            Intent(
                fragmentActivity,
                NewsCommentActivity::class.java
            ).apply {
                putExtra("EX_KEY_OBJ_TYPE", objType)
                putExtra("EX_KEY_NEWS_ID", newsId)
                putExtra("EX_KEY_COMMENT_ID", commentId)
                putExtra("EX_KEY_REPLY_CONTENT", replyContent)
                putExtra("EX_KEY_REPLY_NAME", replyName)
                putExtra("EX_KEY_REPLY_ID", replyId)
                putExtra("EX_KEY_DELAY_MILLIS", delayMillis)
            })
    }
}
