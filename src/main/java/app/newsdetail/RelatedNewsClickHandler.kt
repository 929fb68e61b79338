/*
 * A click callback for a related-news row: it logs the Related_News_Click event, then passes the
 * view and news to the holder's onClickListener with CLICK_RELATE_NEWS.
 */
package app.newsdetail

import android.view.View
import app.deeplink.UpEventUtils
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News

/**
 * 相关新闻点击处理器
 */
class RelatedNewsClickHandler(
    private val holder: ActionHolder,
    private val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        UpEventUtils.logEvent2("Related_News_Click")
        holder.onClickListener(
            view,
            news,
            AnalyticsEvent.CLICK_RELATE_NEWS
        )
    }
}
