/*
 * Copies fresh like, share, comment and content state from a LikeShareEvent onto every matching
 * row in the follow feed and redraws those rows. Rows match on news id, and each supported row
 * type copies its own set of fields; rows of other types are left alone.
 */
package app.home.follow

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class FollowLikeShareHandler(
    private val fragment: FollowNewsFragment,
    private val event: LikeShareEvent
) {

    fun invokeSuspend() {
        run {
            // The scan does not stop at the first match, so duplicate rows for one news id all
            // receive the update.
            fragment.adapter.currentList.forEachIndexed { index, any ->
                if (any is NewsModel.CommonNewsItem) {
                    if (event.news.newsId == any.news.newsId) {
                        // Plain news cards take like and share counts along with the liked flag
                        // and comment count.
                        any.news.likeCount = event.news.likeCount
                        any.news.shareCount = event.news.shareCount
                        any.news.isLiked = event.news.isLiked
                        any.news.commentCount = event.news.commentCount
                        fragment.adapter.notifyItemChanged(
                            index,
                            "like_share"
                        )
                    }
                } else if (any is NewsModel.ElectionDiscussItem) {
                    if (event.news.newsId == any.news.newsId) {
                        // Election rows take both the JSON and the parsed election content, so the
                        // two stay in step, but no like or share counts.
                        any.news.electionContentJson = event.news.electionContentJson
                        any.news.electionContent = event.news.electionContent
                        any.news.isLiked = event.news.isLiked
                        any.news.commentCount = event.news.commentCount
                        fragment.adapter.notifyItemChanged(
                            index,
                            "like_share"
                        )
                    }
                } else if (any is NewsModel.NorPostItem) {
                    if (event.news.newsId == any.news.newsId) {
                        // Post rows likewise take the user content in both JSON and parsed form.
                        any.news.userContentJson = event.news.userContentJson
                        any.news.userContent = event.news.userContent
                        any.news.isLiked = event.news.isLiked
                        any.news.commentCount = event.news.commentCount
                        fragment.adapter.notifyItemChanged(
                            index,
                            "like_share"
                        )
                    }
                } else if (any is NewsModel.HotCommentNewsItem) {
                    // Hot-comment rows copy the same four fields as plain news cards.
                    if (event.news.newsId == any.news.newsId) {
                        any.news.likeCount = event.news.likeCount
                        any.news.shareCount = event.news.shareCount
                        any.news.isLiked = event.news.isLiked
                        any.news.commentCount = event.news.commentCount
                        fragment.adapter.notifyItemChanged(
                            index,
                            "like_share"
                        )
                    }
                }
            }
        }
    }
}
