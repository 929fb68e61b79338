/*
 * Day/night mode event; isFromMain defaults to true when the sender omits it.
 */
package com.telrenia.android.localnews.core.eventbus

class DayNightEvent(val isNight: Boolean, val isFromMain: Boolean = true)
