package com.telrenia.android.localnews.model

/**
 * A news id of a media outlet (table media_news).
 */
data class MediaNews(
    val newsId: Long,
    val mediaId: Int,
)
