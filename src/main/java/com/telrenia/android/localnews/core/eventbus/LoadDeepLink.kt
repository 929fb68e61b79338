package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/** The news a deep link resolved to; loaded is false when it failed. */
class LoadDeepLink(val loaded: Boolean, val news: News?)
