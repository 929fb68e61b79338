package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * A page of notices. next_sequence asks for the next page; max_sequence is the newest notice's
 * sequence (0 when there are none).
 */
data class NoticeResp<T>(
    @SerializedName("list") val list: List<T>? = null,
    @SerializedName("next_sequence") val next_sequence: Long = 0,
    @SerializedName("max_sequence") val max_sequence: Long = 0,
)
