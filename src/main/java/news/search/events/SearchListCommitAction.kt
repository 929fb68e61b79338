package news.search.events

/** Runs when a result list is committed: after a pull-to-refresh (popUp) the list goes back to its top. */
internal class SearchListCommitAction(private val popUp: Boolean, private val fragment: SearchContentFragment) : Runnable {
    override fun run() {
        if (popUp) fragment.recyclerView?.scrollToPosition(0)
    }
}
