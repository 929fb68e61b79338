/*
 * Adds one to the comment count of each listed news item whose id matches the event's comment,
 * then redraws those rows.
 */
package com.telrenia.android.localnews.ui.news.offline

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

suspend fun addCommentUpdate(
    activity: OfflineNewsActivity,
    event: AddCommentEvent,
) {
    activity.adapter?.currentList?.mapIndexed { index, data ->
        if (data is NewsModel.CommonNewsItem && event.commentInfo.newId == data.news.newsId) {
            data.news.commentCountAdd(1)
            // The item is changed in place, so this call is what makes the row redraw.
            activity.adapter?.notifyItemChanged(index, "add_comment")
        }
    }
}
