/*
 * Holds one news id and a separately assigned id.
 */
package com.telrenia.android.localnews.model

data class LocalPush(
    val newsId: Long,
) {
    /**
     * Stays 0 until set, and data-class equality compares only newsId.
     */
    var id: Long = 0
}
