/*
 * Mirrors a follow event onto the loaded news: when its mediaId matches the event's, followed
 * becomes 1 for a follow and 0 for an unfollow, and with no news loaded nothing changes.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class FollowEventHandler(val activity: NewsDetailActivity) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val event = value as FollowEvent
        val news = activity.news
        if (news != null && news.mediaId == event.mediaId) {
            val isFollow = event.isFollow
            if (isFollow) {
                news.followed = 1
            } else {
                news.followed = 0
            }
        }
    }
}
