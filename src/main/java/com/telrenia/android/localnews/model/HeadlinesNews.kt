/*
 * Wraps a news id; the body id stays outside equals and hashCode.
 */
package com.telrenia.android.localnews.model

data class HeadlinesNews(
    val newsId: Long,
) {
    var id: Long = 0
}
