package com.telrenia.android.localnews.core.eventbus

/** The signed-in user changed; screens reload the user. */
class RefreshUserEvent
