package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** Which notices the user wants, 1 for on. */
data class NoticeConfigReq(
    @SerializedName("reply_notice") val replyNotice: Int,
    @SerializedName("refer_notice") val referNotice: Int,
    @SerializedName("like_notice") val likeNotice: Int,
    @SerializedName("comment_notice") val commentNotice: Int,
    @SerializedName("like_content_notice") val likeContentNotice: Int,
)
