/*
 * Copies like, share and comment state from a LikeShareEvent into every feed item that holds the
 * same newsId, then rebinds each changed row with the "like_share" payload. Which fields are
 * copied depends on the item type, but isLiked and commentCount are taken over in all four
 * branches. A null adapter makes the call a no-op.
 */
package app.home2

import adapter.FeedNewsAdapter
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

internal fun LocalNewsFragment.likeShareUpdate(event: LikeShareEvent) {
    adapter?.currentList?.forEachIndexed { index, newsModel ->
        when (newsModel) {
            is NewsModel.CommonNewsItem -> {
                if (event.news.newsId == newsModel.news.newsId) {
                    // Plain news items copy the like and share counters directly; hot-comment
                    // items below do the same.
                    newsModel.news.likeCount = event.news.likeCount
                    newsModel.news.shareCount = event.news.shareCount
                    newsModel.news.isLiked = event.news.isLiked
                    newsModel.news.commentCount = event.news.commentCount
                    adapter?.notifyItemChanged(index, "like_share")
                }
            }
            is NewsModel.ElectionDiscussItem -> {
                if (event.news.newsId == newsModel.news.newsId) {
                    // Election items take electionContentJson and electionContent together instead
                    // of the like and share counts.
                    newsModel.news.electionContentJson = event.news.electionContentJson
                    newsModel.news.electionContent = event.news.electionContent
                    newsModel.news.isLiked = event.news.isLiked
                    newsModel.news.commentCount = event.news.commentCount
                    adapter?.notifyItemChanged(index, "like_share")
                }
            }
            is NewsModel.NorPostItem -> {
                if (event.news.newsId == newsModel.news.newsId) {
                    // Post items likewise copy userContentJson and userContent rather than the
                    // like and share counts.
                    newsModel.news.userContentJson = event.news.userContentJson
                    newsModel.news.userContent = event.news.userContent
                    newsModel.news.isLiked = event.news.isLiked
                    newsModel.news.commentCount = event.news.commentCount
                    adapter?.notifyItemChanged(index, "like_share")
                }
            }
            is NewsModel.HotCommentNewsItem -> {
                if (event.news.newsId == newsModel.news.newsId) {
                    newsModel.news.likeCount = event.news.likeCount
                    newsModel.news.shareCount = event.news.shareCount
                    newsModel.news.isLiked = event.news.isLiked
                    newsModel.news.commentCount = event.news.commentCount
                    adapter?.notifyItemChanged(index, "like_share")
                }
            }
            else -> {}
        }
    }
}
