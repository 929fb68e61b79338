package com.telrenia.android.localnews.core.eventbus

/** New local news arrived. */
class NewLocalNewsEvent
