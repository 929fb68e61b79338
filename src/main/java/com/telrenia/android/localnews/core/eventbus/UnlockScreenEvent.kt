package com.telrenia.android.localnews.core.eventbus

/** The screen was unlocked. */
class UnlockScreenEvent
