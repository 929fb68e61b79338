/*
 * Calls a refresh or load-more method on each of four host fragments, skipping any that is null.
 */
package app.home

class FragmentCleanupCoroutine(
    private val fragment: HomeFragment
) {

    suspend fun run() {
        fragment.getLocalNewsFragment()?.refresh()
        fragment.getForYouFragment()?.requestRefresh()
        fragment.getTopicFragment()?.queueLoadMore()
        fragment.getLatestFragment()?.enqueueRefresh()
    }
}
