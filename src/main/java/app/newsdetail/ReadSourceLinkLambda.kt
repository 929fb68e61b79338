/*
 * An expand callback that reports an origin-link click through the holder, ignoring isExpand and
 * using readSourceView as the view.
 */
package app.newsdetail

import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News

class ReadSourceLinkLambda(
    val holder: NewsBaseViewHolder,
    val news: News,
) : (Boolean) -> Unit {
    override fun invoke(isExpand: Boolean) {
        holder.onClickLister(
            holder.binding.readSourceView,
            news,
            AnalyticsEvent.DETAIL_CLICK_ORIGIN_LINK_PART
        )
    }
}
