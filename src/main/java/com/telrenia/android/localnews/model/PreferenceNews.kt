/*
 * Pairs a news id with its category; the row id is outside equality.
 */
package com.telrenia.android.localnews.model

data class PreferenceNews(
    val newsId: Long,
    val categoryId: Int,
    val categoryName: String = "",
) {
    var id: Long = 0
}
