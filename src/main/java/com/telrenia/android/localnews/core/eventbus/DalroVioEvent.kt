package com.telrenia.android.localnews.core.eventbus

/** The followed cities changed. */
class DalroVioEvent
