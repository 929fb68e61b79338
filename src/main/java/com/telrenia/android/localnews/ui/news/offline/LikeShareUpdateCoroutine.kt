/*
 * Copies the like count, share count, liked flag and comment count from the event's news onto
 * every listed item with the same news id, then redraws those rows with a "like_share" payload.
 */
package com.telrenia.android.localnews.ui.news.offline

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

suspend fun likeShareUpdate(
    activity: OfflineNewsActivity,
    event: LikeShareEvent,
) {
    activity.adapter?.currentList?.mapIndexed { index, data ->
        if (data is NewsModel.CommonNewsItem && event.news.newsId == data.news.newsId) {
            // Values are overwritten rather than incremented, so receiving the same event twice
            // gives the same result.
            data.news.likeCount = event.news.likeCount
            data.news.shareCount = event.news.shareCount
            data.news.isLiked = event.news.isLiked
            data.news.commentCount = event.news.commentCount
            activity.adapter?.notifyItemChanged(index, "like_share")
        }
    }
}
