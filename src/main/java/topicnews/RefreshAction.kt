/*
 * Forwards to the fragment's queueLoadMore, so that method's tracker and refresh-sent checks
 * apply.
 */
package topicnews


class RefreshAction(private val fragment: TopicNewsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.queueLoadMore()
    }
}
