package com.telrenia.android.localnews.model

/**
 * A news item shown by a push (table push_news_record).
 */
data class PushNewsRecord(
    val newsId: Long,
    val type: String = "local",
    val pushShowTime: Long = 0,
    val badgeShown: Int = 0,
) {
    var id: Long = 0
}
