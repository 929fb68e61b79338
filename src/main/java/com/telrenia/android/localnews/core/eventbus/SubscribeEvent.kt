package com.telrenia.android.localnews.core.eventbus

/** A subscription changed. */
class SubscribeEvent
