package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * A page of replies with the comment they answer; nextPageNo equals the asked page on the last one.
 */
data class ReplyList(
    @SerializedName("comment") val comment: Comment = Comment(),
    @SerializedName("list") var list: List<ReplyComment> = emptyList(),
    @SerializedName("next_page_no") val nextPageNo: Int = 0,
)
