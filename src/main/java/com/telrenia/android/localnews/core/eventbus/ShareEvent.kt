package com.telrenia.android.localnews.core.eventbus

/** A news item was shared. */
class ShareEvent
