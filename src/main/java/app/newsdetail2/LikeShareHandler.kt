/*
 * Copies counts from a like/share event into the activity's news and rebinds the like-share view.
 * Events flagged as coming from that view itself are skipped.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class LikeShareHandler(
    private val activity: NewsDetailActivity
) : (LikeShareEvent) -> Unit {
    override fun invoke(likeShareEvent: LikeShareEvent) {
        if (!likeShareEvent.isFromViewSelf) {
            val onlyNews: News? = activity.news
            // If the activity has no news, the event changes nothing.
            onlyNews?.let { originNews ->
                originNews.shareCount = likeShareEvent.news.shareCount
                originNews.showLikeCount = likeShareEvent.news.likeCount
                originNews.readCount = likeShareEvent.news.shareCount
                activity.binding.likeShareView.bindNews(originNews)
            }
        }
    }
}
