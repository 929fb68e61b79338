/*
 * Copies the like, share, comment and content state from a LikeShareEvent into the matching items
 * of the fragment adapter's current list, then redraws each match in place. update walks the list
 * once and checks each item's type and news id. For every item whose id equals the event's, it
 * copies the fields that item type shows. It then calls notifyItemChanged with a "like_share"
 * payload, which allows a partial rebind of that row instead of a full one.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class LocalNewsLikeShareUpdater(
    private val holder: LocalNewsFragment,
    private val event: LikeShareEvent
) {

    fun update() {
        holder.adapter?.apply {
            // The list returned by mapIndexed is discarded, since only each match's index is used,
            // for notifyItemChanged. A null adapter or currentList skips the update.
            currentList?.mapIndexed { index, bean ->
                if (bean is NewsModel.CommonNewsItem && event.news.newsId == bean.news.newsId) {
                    bean.news.likeCount = event.news.likeCount
                    bean.news.shareCount = event.news.shareCount
                    bean.news.isLiked = event.news.isLiked
                    bean.news.commentCount = event.news.commentCount
                    holder.adapter?.apply {
                        notifyItemChanged(index, "like_share")
                    }
                } else if (bean is NewsModel.ElectionDiscussItem && event.news.newsId == bean.news.newsId) {
                    // Election and user-post items take their content JSON and parsed content
                    // rather than like and share counts.
                    bean.news.electionContentJson = event.news.electionContentJson
                    bean.news.electionContent = event.news.electionContent
                    bean.news.isLiked = event.news.isLiked
                    bean.news.commentCount = event.news.commentCount
                    holder.adapter?.apply {
                        notifyItemChanged(index, "like_share")
                    }
                } else if (bean is NewsModel.NorPostItem && event.news.newsId == bean.news.newsId) {
                    bean.news.userContentJson = event.news.userContentJson
                    bean.news.userContent = event.news.userContent
                    bean.news.isLiked = event.news.isLiked
                    bean.news.commentCount = event.news.commentCount
                    holder.adapter?.apply {
                        notifyItemChanged(index, "like_share")
                    }
                } else if (bean is NewsModel.HotCommentNewsItem && event.news.newsId == bean.news.newsId) {
                    bean.news.likeCount = event.news.likeCount
                    bean.news.shareCount = event.news.shareCount
                    bean.news.isLiked = event.news.isLiked
                    bean.news.commentCount = event.news.commentCount
                    holder.adapter?.apply {
                        notifyItemChanged(index, "like_share")
                    }
                }
            }
        }
    }

}
