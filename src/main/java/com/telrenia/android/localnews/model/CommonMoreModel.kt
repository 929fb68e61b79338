package com.telrenia.android.localnews.model

/** The "more" entry closing a truncated list. */
class CommonMoreModel
