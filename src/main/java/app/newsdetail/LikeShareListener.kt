/*
 * Forwards news updates from the like/share view to the holder's click handler, tagged with the
 * like-change analytics event.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import app.event.AnalyticsEvent

class LikeShareListener(
    private val holder: MoreContentViewHolder
) : LikeShareView.OnNewsUpdateListener {

    override fun onUpdate(news: News) {
        holder.onClickLister(
            holder.binding.likeShareView, news, AnalyticsEvent.DETAIL_VIEW_CHANGE_LIKE)
    }
}
