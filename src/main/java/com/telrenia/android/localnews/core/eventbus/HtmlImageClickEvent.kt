/*
 * Image click event: news id, tapped index into imageUrls, and the full URL list.
 */
package com.telrenia.android.localnews.core.eventbus

class HtmlImageClickEvent(val newsId: Long, val index: Int, val imageUrls: List<String>)
