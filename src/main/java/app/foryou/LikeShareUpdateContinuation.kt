/*
 * Copies like, share, comment and content state from a LikeShareEvent into every matching item in
 * the latest-news adapter and redraws each changed row with a "like_share" payload. Items match by
 * news id. Which fields are copied depends on the item type, and items of any other type are left
 * alone.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class LikeShareUpdateContinuation(
    private val headlinesFragment: LatestNewsFragment,
    private val likeShareEvent: LikeShareEvent
) {
    fun update() {
        // Items are changed in place and the list is never resubmitted, so each match needs its
        // own notifyItemChanged to redraw. The loop does not stop at a match, so every occurrence
        // of the news is updated.
        headlinesFragment.adapter.currentList.forEachIndexed { index, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    // Common items take the like and share counts, the liked flag and the comment
                    // count.
                    if (likeShareEvent.news.newsId == model.news.newsId) {
                        model.news.likeCount = likeShareEvent.news.likeCount
                        model.news.shareCount = likeShareEvent.news.shareCount
                        model.news.isLiked = likeShareEvent.news.isLiked
                        model.news.commentCount = likeShareEvent.news.commentCount
                        headlinesFragment.adapter.notifyItemChanged(index, "like_share")
                    }
                }

                is NewsModel.ElectionDiscussItem -> {
                    // Election discussion items take electionContentJson and electionContent
                    // instead of the like and share counts.
                    if (likeShareEvent.news.newsId == model.news.newsId) {
                        model.news.electionContentJson = likeShareEvent.news.electionContentJson
                        model.news.electionContent = likeShareEvent.news.electionContent
                        model.news.isLiked = likeShareEvent.news.isLiked
                        model.news.commentCount = likeShareEvent.news.commentCount
                        headlinesFragment.adapter.notifyItemChanged(index, "like_share")
                    }
                }

                is NewsModel.NorPostItem -> {
                    // Post items take userContentJson and userContent along with the liked flag
                    // and comment count, but no like or share counts.
                    if (likeShareEvent.news.newsId == model.news.newsId) {
                        model.news.userContentJson = likeShareEvent.news.userContentJson
                        model.news.userContent = likeShareEvent.news.userContent
                        model.news.isLiked = likeShareEvent.news.isLiked
                        model.news.commentCount = likeShareEvent.news.commentCount
                        headlinesFragment.adapter.notifyItemChanged(index, "like_share")
                    }
                }

                is NewsModel.HotCommentNewsItem -> {
                    // Hot comment items copy the same four fields as common items.
                    if (likeShareEvent.news.newsId == model.news.newsId) {
                        model.news.likeCount = likeShareEvent.news.likeCount
                        model.news.shareCount = likeShareEvent.news.shareCount
                        model.news.isLiked = likeShareEvent.news.isLiked
                        model.news.commentCount = likeShareEvent.news.commentCount
                        headlinesFragment.adapter.notifyItemChanged(index, "like_share")
                    }
                }

                else -> {}
            }
        }
    }
}
