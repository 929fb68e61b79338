package com.telrenia.android.localnews.core.eventbus

/** A news item marked "not interested". */
class NoInterestedEvent(val newsId: Long)
