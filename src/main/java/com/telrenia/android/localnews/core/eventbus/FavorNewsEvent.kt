package com.telrenia.android.localnews.core.eventbus

/** The favourites changed. */
class FavorNewsEvent(val type: Int)
