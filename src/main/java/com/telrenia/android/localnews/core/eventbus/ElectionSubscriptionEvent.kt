package com.telrenia.android.localnews.core.eventbus

/** An election schedule was subscribed or unsubscribed. */
class ElectionSubscriptionEvent(val scheduleId: Int, val subscribed: Boolean)
