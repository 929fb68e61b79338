/*
 * Wraps an API reply as code, message, data and request id behind ApiResponse, where only code 0
 * counts as success.
 */
package com.telrenia.android.localnews.network.rsp

import g8.ApiResponse

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    val code: Int,
    val message: String?,
    val data: T,
    @SerializedName("request_id")
    val requestId: String
) : ApiResponse<T> {

    companion object {
        const val API_RESULT_OK = 0
    }

    override fun isCodeOk() = code == API_RESULT_OK

    override fun code() = code

    override fun msg() = message

    override fun data() = data
}
