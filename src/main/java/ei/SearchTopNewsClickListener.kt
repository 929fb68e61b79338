package ei

import android.view.View
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News

/** A tap on a top news row of the search page: marks it read and hands it on as CLICK_NEW. */
class SearchTopNewsClickListener(private val news: News, private val holder: NewsItemViewHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        news.read = 1
        holder.updateReadState(news)
        holder.onClickLister(v, news, AnalyticsEvent.CLICK_NEW)
    }
}
