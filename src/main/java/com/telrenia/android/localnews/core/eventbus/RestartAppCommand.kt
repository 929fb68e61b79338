package com.telrenia.android.localnews.core.eventbus

/** The app restarts its main screen (language or account change). */
class RestartAppCommand
