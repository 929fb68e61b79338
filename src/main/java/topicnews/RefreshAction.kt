package topicnews

import kotlin.jvm.functions.Function0

class RefreshAction(private val fragment: TopicNewsFragment) : Function0<Unit> {
    override fun invoke() {
        // This inherits queueLoadMore's no-op cases.
        fragment.queueLoadMore()
    }
}
