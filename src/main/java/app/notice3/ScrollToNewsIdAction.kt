package app.notice3

import kotlinx.coroutines.CoroutineScope

// Posts the scroll to the list view; yields null when there is no view yet.
internal fun PushNewsFragment.scrollToNewsIdAction(newsIndex: Int): suspend CoroutineScope.() -> Any? = {
    try {
        // The scroll is posted to the view's queue, and an index of -1 is passed on unchanged.
        binding?.list?.post(ScrollToIndexRunnable(this@scrollToNewsIdAction, newsIndex))
    } catch (th: Throwable) {
        // A failure is only logged, and the block then yields Unit.
        th.printStackTrace()
        Unit
    }
}
