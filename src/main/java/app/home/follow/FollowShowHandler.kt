package app.home.follow

import android.os.Handler
import android.os.Message

/** Runs a refresh queued by FollowNewsFragment.refresh: the first page again, with the spinner on. */
class FollowShowHandler(private val fragment: FollowNewsFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1 || fragment.pendingQueue.poll() == null) return false
        fragment.binding?.swipeRefresh?.isRefreshing = true
        fragment.pageIndex = 1
        fragment.pendingScrollToTop = true
        fragment.viewModel.followingNews(1)
        return true
    }
}
