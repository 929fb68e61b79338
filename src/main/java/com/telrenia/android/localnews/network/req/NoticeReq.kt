package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** Notices after lastId, of one type (0 for all). */
data class NoticeReq(
    @SerializedName("last_id") val lastId: Long,
    @SerializedName("notice_type") val noticeType: Int,
)
