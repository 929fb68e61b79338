/*
 * Routes adapter item events by AnalyticsEvent ordinal. Rapid repeat clicks are dropped. One
 * ordinal opens the comment list for a News, another opens notification settings, and the
 * remaining ones open the news detail.
 */
package topicnews

import android.view.View
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import app.home.HomeFragment
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity

class TopicItemClickListener(private val fragment: TopicNewsFragment) : Function3<View, Any, AnalyticsEvent, Unit> {
    override fun invoke(v: View, model: Any, analyticsEvent: AnalyticsEvent) {
        if (ViewUtils.isFastClick()) {
            return
        }
        // Dispatch on the event's position in AnalyticsEvent
        when (analyticsEvent.ordinal) {
            0 -> {}
            22 -> {
                if (model is News) {
                    CommentListActivity.Launcher.start(fragment.requireContext(), model.objType, model.newsId, false)
                }
            }
            31 -> {
                // Does nothing while the fragment has no notice manager.
                fragment.mNoticeManager?.openNotificationSettings()
            }
            else -> {
                // Every other ordinal logs a click with the current topic ID and opens the detail
                // with forceType "foryou". Models that are not News are ignored.
                if (model is News) {
                    UpEventUtils.logEvent("TopticNews_Click", "Topic_ID", HomeFragment.topicId.toString())
                    val news: News = model
                    news.title
                    news.read = 1
                    NewsDetailNavigator.openNews(fragment.requireActivity(), news, forceType = "foryou")
                }
            }
        }
    }
}
