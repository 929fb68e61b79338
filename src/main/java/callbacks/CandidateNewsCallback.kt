package callbacks

import app.event.NewsListFragment

/**
 * Runs once the election lists' adapter has taken a new list: a list that answers a
 * pull-to-refresh is shown from its top.
 */
class CandidateNewsCallback(private val refreshing: Boolean, private val fragment: NewsListFragment) : Runnable {
    override fun run() {
        if (refreshing) fragment.binding?.newsList?.scrollToPosition(0)
    }
}

typealias ScheduleNewsCallback = CandidateNewsCallback

typealias SingleCandidateNewsCallback = CandidateNewsCallback
