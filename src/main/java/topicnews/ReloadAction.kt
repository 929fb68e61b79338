/*
 * Requests the topic news list again unless ViewUtils reports that refreshing is currently
 * blocked.
 */
package topicnews

import app.deeplink.ViewUtils

class ReloadAction(private val fragment: TopicNewsFragment) : Function0<Unit> {
    override fun invoke() {
        if (!ViewUtils.isRefreshBlocked()) {
            fragment.viewModel.getTopicNewsList()
        }
    }
}
