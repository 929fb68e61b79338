package com.telrenia.android.localnews.network.rsp

/** An answer of app/api/LocalNewsApi.kt whose content no caller reads. */
class ConsumeResp
