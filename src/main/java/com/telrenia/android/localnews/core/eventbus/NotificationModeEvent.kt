package com.telrenia.android.localnews.core.eventbus

/** The notification mode changed. */
class NotificationModeEvent
