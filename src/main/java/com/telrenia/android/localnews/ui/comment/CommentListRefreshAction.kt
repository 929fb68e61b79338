/*
 * Reloads comments with loadComments(false), but only when the swipe control is not already
 * showing a refresh.
 */
package com.telrenia.android.localnews.ui.comment

internal class CommentListRefreshAction(private val activity: CommentListActivity) : () -> Unit {

    override fun invoke() {
        if (!activity.binding.swipeRefresh.isRefreshing) {
            activity.loadComments(false)
        }
    }
}
