/*
 * Adapts the like/share widget's update callback into the holder's click callback, reporting the
 * updated news with the likeShareView as the clicked view.
 */
package app.newsdetail

import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class LikeClickForwarder(
    val holder: NewsBaseViewHolder,
) : LikeShareView.OnNewsUpdateListener {
    override fun onUpdate(news: News) {
        holder.onClickLister(
            holder.binding.likeShareView,
            news,
            AnalyticsEvent.DETAIL_VIEW_CHANGE_LIKE
        )
    }
}
