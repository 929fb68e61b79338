/*
 * Applies a deleted-comment event: each CommonNewsItem matching the event's newsId gets its
 * comment count lowered by one and is rebound with "del_comment". Other item types, NorPostItem
 * included, are left unchanged.
 */
package app.home2

import adapter.FeedNewsAdapter
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

internal fun LocalNewsFragment.commentDeleteUpdate(event: DelCommentEvent) {
    adapter?.currentList?.forEachIndexed { index, newsModel ->
        when (newsModel) {
            is NewsModel.CommonNewsItem -> {
                if (event.newsId == newsModel.news.newsId) {
                    newsModel.news.commentCountAdd(-1)
                    adapter?.notifyItemChanged(index, "del_comment")
                }
            }
            else -> {}
        }
    }
}
