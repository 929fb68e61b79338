package com.telrenia.android.localnews.model

/**
 * The rows of a media outlet's page and of the For You media strip: the outlet header (stored or,
 * when it is not stored, built from what the opener knew), its news, the top-news entry and the end.
 */
sealed class MediaDetailModel {
    data class MediaHeaderItem(val newsMedia: NewsMedia) : MediaDetailModel() {
        var isExposed: Boolean = false
    }

    data class MediaOfflineItem(
        val mediaId: Int,
        val mediaName: String,
        val iconUrl: String,
        val homeUrl: String,
    ) : MediaDetailModel()

    data class MediaNewsItem(val news: News) : MediaDetailModel()

    class TopHeaderItem : MediaDetailModel() {
        var isExposed: Boolean = false
    }

    class BottomItem : MediaDetailModel()
}
