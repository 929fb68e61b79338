package com.telrenia.android.localnews.core.eventbus

/** Switches the main screen to a bottom tab. */
class SwitchNavBottomEvent(val tab: Int)
