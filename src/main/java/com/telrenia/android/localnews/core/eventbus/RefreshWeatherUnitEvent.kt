package com.telrenia.android.localnews.core.eventbus

/** The weather unit changed. */
class RefreshWeatherUnitEvent
