/*
 * Handles a tap on a news item: marks it read, rebinds the holder so the read state shows, then
 * reports DETAIL_CLICK_NEWS.
 */
package app.newsdetail

import android.view.View
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News

class ReadClickListener(
    private val news: News,
    private val holder: NewsInfoHolder,
    private val showHistory: Boolean
) : Function1<Any, Unit> {
    override fun invoke(v: Any) {
        val view = v as View
        news.read = 1
        holder.bindNews(news, showHistory)
        holder.onClickListener.invoke(view, news, AnalyticsEvent.DETAIL_CLICK_NEWS)
    }
}
