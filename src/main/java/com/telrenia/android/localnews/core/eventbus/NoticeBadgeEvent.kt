package com.telrenia.android.localnews.core.eventbus

/** The notice badge count. */
class NoticeBadgeEvent(val num: Int)
