package com.telrenia.android.localnews.core.eventbus

/** Asks the main screen to show the location guide. */
class LocationGuideEvent
