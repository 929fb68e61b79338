package app.notice3

/** Scrolls the push news list of the fragment to the given adapter position. */
class ScrollToIndexRunnable(private val fragment: PushNewsFragment, private val index: Int) : Runnable {
    override fun run() {
        fragment.binding?.list?.scrollToPosition(index)
    }
}
