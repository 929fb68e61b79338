package com.telrenia.android.localnews.core.eventbus

/** The browser mode setting changed. */
class BrowserModeChangeEvent(val mode: Int)
