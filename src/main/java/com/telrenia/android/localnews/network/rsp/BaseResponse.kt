package com.telrenia.android.localnews.network.rsp

import g8.g

import kf.b_2

data class BaseResponse<T>(
    val code: Int,
    val message: String?,
    val data: T,
    @b_2("request_id")
    val requestId: String
) : g<T> {

    companion object {
        const val API_RESULT_OK = 0
    }

    /**
     * Only code 0 counts as success; every other code is a failure.
     */
    override fun isCodeOk() = code == API_RESULT_OK

    override fun code() = code

    override fun msg() = message

    override fun data() = data
}
