package com.telrenia.android.localnews.core.eventbus

/** Reading aloud started or stopped. */
class TTSPlayEvent
