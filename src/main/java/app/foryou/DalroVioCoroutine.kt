package app.foryou

import android.view.View
import app.deeplink.UpEventUtils
import app.event.AnalyticsEvent
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.comment.CommentListActivity

/**
 * Clicks in the headline list: a news row opens its detail (marked read first), the comment
 * icon opens its comments. Nothing opens once the fragment has left its activity.
 */
class DalroVioCoroutine(private val fragment: LatestNewsFragment) : (View, Any, AnalyticsEvent) -> Unit {
    override fun invoke(view: View, data: Any, type: AnalyticsEvent) {
        val activity = fragment.activity ?: return
        if (data !is News) return
        when (type) {
            AnalyticsEvent.CLICK_NEW -> {
                data.read = 1
                UpEventUtils.logEvent2("Home_headline_Click")
                NewsDetailNavigator.openNews(activity, data, bean = LoadParamBean("", 0, 0L))
            }
            AnalyticsEvent.CLICK_NEW_LIST_COMMENT -> CommentListActivity.start(activity, data.objType, data.newsId, false)
            else -> {}
        }
    }
}
