package com.telrenia.android.localnews.core.eventbus

/** An image in a news page finished loading. */
class HtmlImageLoadEvent(val newsId: Long, val status: Int)
