package com.telrenia.android.localnews.core.eventbus

/** User content deleted by its author. */
class DelUserContentEvent(val newsId: Long, val objType: Int)
