/*
 * Syncs like, share and comment state from a LikeShareEvent into the matching ForYou feed items.
 * The event's news is the source: its values overwrite the item's fields rather than being added
 * to them. Each matching row is rebound with the "like_share" payload so that only the changed
 * parts redraw.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class LikeShareUpdater(
    private val fragment: ForYouFragment,
    private val event: LikeShareEvent
) {
    /**
     * Returns early without an adapter, and scans the whole list so every row with the same news
     * id is refreshed.
     */
    suspend fun update() {
        val it = this.event
        val news = fragment.adapter?.currentList ?: return

        var position = 0

        val newsModels: List<NewsModel> = news

        for (newsModel in newsModels) {
            when (newsModel) {
                is NewsModel.CommonNewsItem -> {
                    val item = newsModel
                    if (it.news.newsId == item.news.newsId) {
                        // Common news rows copy the like and share counts, the liked flag and the
                        // comment count.
                        item.news.likeCount = it.news.likeCount
                        item.news.shareCount = it.news.shareCount
                        item.news.isLiked = it.news.isLiked

                        item.news.commentCount = it.news.commentCount

                        // 局部刷新
                        fragment.adapter?.notifyItemChanged(position, "like_share")


                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    val item = newsModel
                    if (it.news.newsId == item.news.newsId) {
                        // Election discussion rows keep their counts in the election content, so
                        // both the JSON form and the parsed form are replaced, along with the
                        // liked flag and comment count.
                        item.news.electionContentJson = it.news.electionContentJson

                        item.news.electionContent = it.news.electionContent
                        item.news.isLiked = it.news.isLiked

                        item.news.commentCount = it.news.commentCount

                        // 局部刷新
                        fragment.adapter?.notifyItemChanged(position, "like_share")


                    }
                }
                is NewsModel.NorPostItem -> {
                    val item = newsModel

                    if (it.news.newsId == item.news.newsId) {
                        // Post rows copy the user content JSON and the parsed content, plus the
                        // liked flag and comment count; like and share counts are not copied
                        // separately.
                        item.news.userContentJson = it.news.userContentJson

                        item.news.userContent = it.news.userContent
                        item.news.isLiked = it.news.isLiked

                        item.news.commentCount = it.news.commentCount

                        // 局部刷新
                        fragment.adapter?.notifyItemChanged(position, "like_share")

                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    val item = newsModel
                    if (it.news.newsId == item.news.newsId) {
                        // Hot-comment rows take the same fields as common rows.
                        item.news.likeCount = it.news.likeCount
                        item.news.shareCount = it.news.shareCount
                        item.news.isLiked = it.news.isLiked

                        item.news.commentCount = it.news.commentCount

                        // 局部刷新
                        fragment.adapter?.notifyItemChanged(position, "like_share")


                    }
                }
                else -> {

                }
            }
            // Counts every item, unmatched types included, so it matches the adapter index.
            position++
        }

    }
}
