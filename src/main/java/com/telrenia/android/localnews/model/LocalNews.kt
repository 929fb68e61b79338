/*
 * Holds one news id and a separately assigned id.
 */
package com.telrenia.android.localnews.model

data class LocalNews(
    val newsId: Long,
) {
    /**
     * Stays 0 until set after construction, and equals and hashCode ignore it.
     */
    var id: Long = 0
}
