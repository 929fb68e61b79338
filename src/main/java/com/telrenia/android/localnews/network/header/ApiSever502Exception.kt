package com.telrenia.android.localnews.network.header

/** Recorded to crash reporting when an API call fails with status 502. */
class ApiSever502Exception(message: String?) : Exception(message)
