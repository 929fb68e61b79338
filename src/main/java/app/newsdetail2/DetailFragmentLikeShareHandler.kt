/*
 * Applies a like/share event to the fragment. The page's own news takes the event's counts unless
 * the event came from this view. Then every recommended-news item in the adapter list with the
 * same newsId is updated in place and redrawn with a partial payload.
 */
package app.newsdetail2

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class DetailFragmentLikeShareHandler(
    private val host: NewsDetailBaseFragment,
) : (LikeShareEvent) -> Unit {
    override fun invoke(event: LikeShareEvent) {
        // Events raised by this view skip the page's own news, but matching list items are still
        // updated.
        if (!event.isFromViewSelf) {
            host.news?.apply {
                shareCount = event.news.shareCount
                showLikeCount = event.news.likeCount
                readCount = event.news.shareCount
            }
        }
        host.adapter?.let { adapter ->
            val currentList = adapter.currentList ?: return
            for ((index, item) in currentList.withIndex()) {
                when (item) {
                    is ParagraphModel.RecommendCommonNews -> {
                        if (event.news.newsId == item.news.newsId) {
                            item.news.shareCount = event.news.shareCount
                            item.news.isLiked = event.news.isLiked
                            item.news.likeCount = event.news.likeCount
                            item.news.readCount = event.news.shareCount
                            // The payload lets the adapter rebind only part of the row; several
                            // items may match, and each gets its own notify.
                            host.adapter?.notifyItemChanged(index, "commentUpdate")
                        }
                    }

                    is ParagraphModel.RecommendHotCommentNews -> {
                        if (event.news.newsId == item.news.newsId) {
                            item.news.shareCount = event.news.shareCount
                            item.news.isLiked = event.news.isLiked
                            item.news.likeCount = event.news.likeCount
                            item.news.readCount = event.news.shareCount
                            host.adapter?.notifyItemChanged(index, "commentUpdate")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
