package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** One of the user's comments or likes, with the news item it is on. */
data class UserContent(
    @SerializedName("news_id") val newsId: Long = 0,
    @SerializedName("obj_type") val objType: Int = 0,
    @SerializedName("comment_id") val commentId: Long = 0,
    @SerializedName("user_name") val userName: String = "",
    @SerializedName("user_head_url") val userHeadUrl: String = "",
    @SerializedName("content") val content: String? = null,
    @SerializedName("news_title") val newsTitle: String = "",
    @SerializedName("news_img_url") val newsImgUrl: String? = null,
    @SerializedName("create_time") val createTime: Long = 0,
)
