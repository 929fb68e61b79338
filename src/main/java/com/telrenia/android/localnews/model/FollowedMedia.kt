package com.telrenia.android.localnews.model

/**
 * A media item named by its mediaName, or a category header named by its text; isFirst is left out
 * of equality.
 */
sealed class FollowedMedia(val name: String) {

    data class MediaItem(val newsMedia: NewsMedia) : FollowedMedia(newsMedia.mediaName)

    data class MediaCategory(val category: String) : FollowedMedia(category) {
        var isFirst : Boolean = false
    }
}
