/*
 * Holds a news id; the row id is left out of equals and copy.
 */
package com.telrenia.android.localnews.model

data class TopNews(
    val newsId: Long,
) {
    var id: Long = 0
}
