package app.foryou

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh of the local news list: queues a refresh of the first page.
 */
class SwipeRefreshListener(private val fragment: LocalNewsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.requestData(0)
    }
}
