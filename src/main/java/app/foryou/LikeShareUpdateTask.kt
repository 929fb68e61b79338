/*
 * Copies the engagement state carried by a LikeShareEvent into every feed item with the same news
 * id, and redraws each such row with the "like_share" payload. The else-if chain checks four item
 * kinds, so an item matches at most one branch. Every branch copies isLiked and commentCount, and
 * the other fields it copies depend on the kind.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class LikeShareUpdateTask(
    private val fragment: PreferenceNewsFragment,
    private val event: LikeShareEvent,
) {
    fun execute() {
        fragment.adapter?.currentList?.forEachIndexed { index, item ->
            val news = item as NewsModel
            if (news is NewsModel.CommonNewsItem && event.news.newsId == news.news.newsId) {
                // Common news items, like hot-comment items below, take their like and share
                // counts from the event.
                news.news.run {
                    likeCount = event.news.likeCount
                    shareCount = event.news.shareCount
                    isLiked = event.news.isLiked
                }
                news.news.commentCount = event.news.commentCount
                fragment.adapter?.run { notifyItemChanged(index, "like_share") }
            } else if (news is NewsModel.ElectionDiscussItem && event.news.newsId == news.news.newsId) {
                // Election discussion items take the election content in both its JSON and parsed
                // forms instead of like or share counts.
                news.news.run {
                    electionContentJson = event.news.electionContentJson
                    electionContent = event.news.electionContent
                    isLiked = event.news.isLiked
                }
                news.news.commentCount = event.news.commentCount
                fragment.adapter?.run { notifyItemChanged(index, "like_share") }
            } else if (news is NewsModel.NorPostItem && event.news.newsId == news.news.newsId) {
                // Plain post items take the user content in both its JSON and parsed forms.
                news.news.run {
                    userContentJson = event.news.userContentJson
                    userContent = event.news.userContent
                    isLiked = event.news.isLiked
                }
                news.news.commentCount = event.news.commentCount
                fragment.adapter?.run { notifyItemChanged(index, "like_share") }
            } else if (news is NewsModel.HotCommentNewsItem && event.news.newsId == news.news.newsId) {
                news.news.run {
                    likeCount = event.news.likeCount
                    shareCount = event.news.shareCount
                    isLiked = event.news.isLiked
                }
                news.news.commentCount = event.news.commentCount
                fragment.adapter?.run { notifyItemChanged(index, "like_share") }
            }
        }
    }
}
