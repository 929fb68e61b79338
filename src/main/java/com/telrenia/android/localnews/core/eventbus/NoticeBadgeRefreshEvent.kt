package com.telrenia.android.localnews.core.eventbus

/** Asks for the notice badge to be refreshed. */
class NoticeBadgeRefreshEvent
