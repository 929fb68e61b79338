package com.telrenia.android.localnews.core.eventbus

/** Hides the notice shown on a news detail. */
class DetailNoticeHideEvent
