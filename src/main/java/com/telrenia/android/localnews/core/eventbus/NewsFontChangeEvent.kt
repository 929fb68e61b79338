package com.telrenia.android.localnews.core.eventbus

/** The news font size changed. */
class NewsFontChangeEvent
