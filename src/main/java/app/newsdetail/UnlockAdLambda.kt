/*
 * A no-argument callback that reports an unlock-ad click for the news, passing readSourceView as
 * the view.
 */
package app.newsdetail

import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News

class UnlockAdLambda(
    val holder: NewsBaseViewHolder,
    val news: News,
) : () -> Unit {
    override fun invoke() {
        holder.onClickLister(
            holder.binding.readSourceView,
            news,
            AnalyticsEvent.CLICK_UNLOCK_AD_NEWS_DETAIL
        )
    }
}
