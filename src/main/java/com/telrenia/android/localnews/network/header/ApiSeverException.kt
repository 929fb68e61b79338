package com.telrenia.android.localnews.network.header

/** Recorded to crash reporting when an API call fails with a 5xx status other than 502. */
class ApiSeverException(message: String?) : Exception(message)
