/*
 * Applies a comment-count event to a news detail screen. The fragment's own news gets the new
 * count and its last paragraph is refreshed. Then each recommendation row in the adapter whose
 * news has the event's id is updated in place and rebound with a "commentUpdate" payload.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class CommentCountUpdater(
    private val fragment: NewsDetailBaseFragment
) : (CommentListActivityUpdateCommentCountEvent) -> Unit {
    override fun invoke(commentCountEvent: CommentListActivityUpdateCommentCountEvent) {
        if (fragment.newsId == commentCountEvent.newsId) {
            fragment.news?.let { news ->
                news.showCommentCount = commentCountEvent.commentCount
                fragment.updateLastParagraphNews(news)
            }
        }
        // The adapter rows are scanned even when the event does not match the page's news, so an
        // event for a recommended article still updates its rows.
        fragment.adapter?.currentList?.forEachIndexed { position, paragraphModel ->
            when (paragraphModel) {
                is ParagraphModel.RecommendCommonNews -> {
                    if (commentCountEvent.newsId == paragraphModel.news.newsId) {
                        paragraphModel.news.showCommentCount = commentCountEvent.commentCount
                        // The payload is passed to the adapter's payload-aware bind, so the row
                        // can be rebound in part rather than in full.
                        fragment.adapter?.notifyItemChanged(position, "commentUpdate")
                    }
                }

                is ParagraphModel.RecommendHotCommentNews -> {
                    if (commentCountEvent.newsId == paragraphModel.news.newsId) {
                        paragraphModel.news.showCommentCount = commentCountEvent.commentCount
                        fragment.adapter?.notifyItemChanged(position, "commentUpdate")
                    }
                }
                else -> {}
            }
        }
    }
}
