package topicnews

import android.os.Handler
import android.os.Message

/**
 * Message 1 of the topic list's main handler: takes one queued load request and asks the view
 * model for the topic's news.
 */
class MainHandlerCallback(private val fragment: TopicNewsFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        if (fragment.pendingEvents.poll() != null) fragment.viewModel.getTopicNewsList()
        return true
    }
}
