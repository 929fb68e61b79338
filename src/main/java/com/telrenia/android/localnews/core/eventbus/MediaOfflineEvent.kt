package com.telrenia.android.localnews.core.eventbus

/** A media source went offline. */
class MediaOfflineEvent
