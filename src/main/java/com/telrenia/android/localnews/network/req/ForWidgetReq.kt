package com.telrenia.android.localnews.network.req

/** A request body of app/api/LocalNewsApi.kt that no caller builds yet. */
class ForWidgetReq
