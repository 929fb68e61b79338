/*
 * Holds a news id; the row id is outside equals, hashCode and toString.
 */
package com.telrenia.android.localnews.model

data class TopicNews(
    val newsId: Long,
) {
    var id: Long = 0
}
