/*
 * Applies an added-comment event to the feed: each CommonNewsItem or NorPostItem whose newsId
 * equals the event's newId gets its comment count raised by one. Only that row is rebound, with
 * the "add_comment" payload.
 */
package app.home2

import adapter.FeedNewsAdapter
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

internal fun LocalNewsFragment.commentAddUpdate(event: AddCommentEvent) {
    // The scan does not stop at the first match, so duplicate entries are all incremented; a null
    // adapter does nothing.
    adapter?.currentList?.forEachIndexed { index, newsModel ->
        when (newsModel) {
            is NewsModel.CommonNewsItem -> {
                if (event.commentInfo.newId == newsModel.news.newsId) {
                    newsModel.news.commentCountAdd(1)
                    adapter?.notifyItemChanged(index, "add_comment")
                }
            }
            is NewsModel.NorPostItem -> {
                if (event.commentInfo.newId == newsModel.news.newsId) {
                    newsModel.news.commentCountAdd(1)
                    adapter?.notifyItemChanged(index, "add_comment")
                }
            }
            else -> {}
        }
    }
}
