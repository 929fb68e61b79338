/*
 * A refresh callback that reloads replies only while the first load is still pending and no swipe
 * refresh is running.
 */
package com.telrenia.android.localnews.ui.comment

internal class RepliesRefreshAction(
    private val activity: RepliesListActivity
) : () -> Unit {

    override fun invoke() {
        with(activity) {
            if (!binding.swipeRefresh.isRefreshing && pendingFirstLoad) {
                loadReplies(false)
            }
        }
    }

}
