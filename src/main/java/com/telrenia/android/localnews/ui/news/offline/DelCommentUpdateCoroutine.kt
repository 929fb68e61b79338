/*
 * Subtracts one from the comment count of each listed news item whose id matches the event, then
 * redraws those rows.
 */
package com.telrenia.android.localnews.ui.news.offline

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

suspend fun delCommentUpdate(
    activity: OfflineNewsActivity,
    event: DelCommentEvent,
) {
    activity.adapter?.currentList?.mapIndexed { index, data ->
        if (data is NewsModel.CommonNewsItem && event.newsId == data.news.newsId) {
            data.news.commentCountAdd(-1)
            // The count is mutated in place, so the row must be notified to show it.
            activity.adapter?.notifyItemChanged(index, "add_comment")
        }
    }
}
