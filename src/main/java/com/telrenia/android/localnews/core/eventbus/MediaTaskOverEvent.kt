package com.telrenia.android.localnews.core.eventbus

/** The followed media refresh finished with size items. */
class MediaTaskOverEvent(val size: Int)
