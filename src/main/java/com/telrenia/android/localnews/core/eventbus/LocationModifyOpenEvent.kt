package com.telrenia.android.localnews.core.eventbus

/** The city settings were opened to change the location. */
class LocationModifyOpenEvent(val isFromLocal: Boolean)
