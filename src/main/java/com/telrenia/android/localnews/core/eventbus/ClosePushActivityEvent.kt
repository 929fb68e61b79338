package com.telrenia.android.localnews.core.eventbus

/** Closes a push page other than the named one. */
class ClosePushActivityEvent(val name: String?, val appId: String?)
