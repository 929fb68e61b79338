/*
 * Copies the latest like, share and comment state from an event onto matching rows of the search
 * results. Each row type takes a different set of fields from the event's news, and the row is
 * then rebound with the "like_share" payload instead of resubmitting the list.
 */
package news.search.events

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

internal class LikeShareUpdate(private val fragment: SearchContentFragment, private val event: LikeShareEvent) : suspend (CoroutineScope) -> Unit {

    /**
     * Values are overwritten, not added to: if the event's news has likeCount 12, a matching row
     * shows 12 whatever it held before. Nothing happens when the adapter or its list is null, and
     * all matching rows are updated.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter?.apply {
            currentList?.forEachIndexed { i, m ->
                when (m) {
                    is NewsModel.CommonNewsItem -> {
                        if (event.news.newsId == m.news.newsId) {
                            m.news.apply {
                                likeCount = event.news.likeCount
                                shareCount = event.news.shareCount
                                isLiked = event.news.isLiked
                            }
                            m.news.commentCount = event.news.commentCount
                            // The payload reaches onBindViewHolder, where the adapter can tell
                            // this partial update apart from a full bind.
                            fragment.adapter?.notifyItemChanged(i, "like_share")
                        }
                    }

                    is NewsModel.ElectionDiscussItem -> {
                        if (event.news.newsId == m.news.newsId) {
                            // Election rows take their content and its JSON form instead of like
                            // and share counts.
                            m.news.apply {
                                electionContentJson = event.news.electionContentJson
                                electionContent = event.news.electionContent
                                isLiked = event.news.isLiked
                            }
                            m.news.commentCount = event.news.commentCount
                            fragment.adapter?.notifyItemChanged(i, "like_share")
                        }
                    }

                    is NewsModel.NorPostItem -> {
                        if (event.news.newsId == m.news.newsId) {
                            // User post rows likewise take userContent and userContentJson instead
                            // of like and share counts.
                            m.news.apply {
                                userContentJson = event.news.userContentJson
                                userContent = event.news.userContent
                                isLiked = event.news.isLiked
                            }
                            m.news.commentCount = event.news.commentCount
                            fragment.adapter?.notifyItemChanged(i, "like_share")
                        }
                    }

                    is NewsModel.HotCommentNewsItem -> {
                        if (event.news.newsId == m.news.newsId) {
                            // Hot comment rows take the same fields as common news rows.
                            m.news.apply {
                                likeCount = event.news.likeCount
                                shareCount = event.news.shareCount
                                isLiked = event.news.isLiked
                            }
                            m.news.commentCount = event.news.commentCount
                            fragment.adapter?.notifyItemChanged(i, "like_share")
                        }
                    }
                    else -> {}
                }
            }
        }

    }
}
