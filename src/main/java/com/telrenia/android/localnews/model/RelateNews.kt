/*
 * Wraps a related news id; equality ignores the body id.
 */
package com.telrenia.android.localnews.model

data class RelateNews( // 关联新闻
    val newsId: Long
) {
    var id: Long = 0
}
