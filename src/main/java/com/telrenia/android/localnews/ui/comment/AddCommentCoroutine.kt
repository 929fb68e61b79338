/*
 * Applies a freshly posted comment to the open list by putting it at the top and refreshing counts
 * and the empty state, then may show the push and grade prompts.
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import comment.refreshCommentState
import app.dialog.TurnOnPushDialogFragment
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.launch

suspend fun CommentListActivity.AddCommentCoroutine(
    event: AddCommentEvent
) {
    updateCommentCount(false, true, 0)
    val commentInfo = event.commentInfo
    adapter.comments.add(0, CommentModel.CommentMain(commentInfo))
    // When the adapter reports a single item, the new comment stands alone, so the no-more hint is
    // appended after it.
    if (adapter.itemCount == 1) {
        adapter.comments.add(CommentModel.CommentNoMoreHint(getString(R.string.App_Comment_No_More)))
    }
    adapter.notifyDataSetChanged()
    refreshEmptyState()

    lifecycleScope.launch { refreshCommentState(this@AddCommentCoroutine) }

    TurnOnPushDialogFragment.LAUNCHER.showIfNeeded(
        supportFragmentManager,
        "comment"
    )

    showGradeDialogIfNeeded()
}
