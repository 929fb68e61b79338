package com.telrenia.android.localnews.model.election

/**
 * A news id filed under an election list; type is an [ElectionNewType] value (table election_news).
 */
data class ElectionNews(
    val newsId: Long,
    val type: Int,
) {
    var id: Long = 0
}
