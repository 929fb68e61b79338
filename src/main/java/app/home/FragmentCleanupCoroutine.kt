package app.home

class FragmentCleanupCoroutine(
    private val fragment: NewsFragment
) {

    suspend fun run() {
        // Each getter may return null, and absent fragments are skipped.
        fragment.getLocalNewsFragment()?.enqueueRefresh()
        fragment.getForYouFragment()?.requestRefresh()
        fragment.getTopicFragment()?.queueLoadMore()
        fragment.getLatestFragment()?.enqueueRefresh()
    }
}
