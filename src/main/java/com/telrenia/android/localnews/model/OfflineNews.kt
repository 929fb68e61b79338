/*
 * Holds a news id; the row id sits outside equals and hashCode.
 */
package com.telrenia.android.localnews.model

data class OfflineNews(
    val newsId: Long,
) {
    var id: Long = 0
}
