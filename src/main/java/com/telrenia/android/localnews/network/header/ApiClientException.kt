package com.telrenia.android.localnews.network.header

/** Recorded to crash reporting when an API call fails with a 4xx status. */
class ApiClientException(message: String?) : Exception(message)
