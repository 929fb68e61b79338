package com.telrenia.android.localnews.core.eventbus

/** The network became available or was lost. */
class NetworkChangeEvent(val isAvailable: Boolean)
