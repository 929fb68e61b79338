package app.adapter

import android.view.View
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News

/** A tap on a news row (kind 0): marks the news read and hands it on as CLICK_NEW. */
class RelatedNewsClickHandler(private val news: News, private val holder: NewsStyleSmallViewHolder, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        news.isRead = 1
        holder.onClickListener(v, news, AnalyticsEvent.CLICK_NEW)
    }
}
