package com.telrenia.android.localnews.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.network.rsp.SubjectResp

/**
 * A user post (News.userContent): its text, pictures, subjects and the place it was posted from
 * (area1 state, area2 city, area3 district).
 */
data class PostContent(
    @SerializedName("news_id") val newsId: Long = 0,
    @SerializedName("content") var content: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("publish_time") val publishTime: Long = 0,
    @SerializedName("city_id") val cityId: String = "",
    @SerializedName("area1") val area1: String = "",
    @SerializedName("area2") val area2: String = "",
    @SerializedName("area3") val area3: String = "",
    @SerializedName("img_list") val imgList: List<PostContentImage> = emptyList(),
    @SerializedName("subject_list") val subjectIdList: List<SubjectResp> = emptyList(),
    @SerializedName("status") val status: Int = STATUS_PASSED,
) {
    companion object {
        const val STATUS_REVIEWING = 0
        const val STATUS_PASSED = 1
        const val STATUS_REJECTED = 2
    }

    /** "city, state" of the post, or "" when it has no place. */
    val displayArea: String
        get() = listOf(area2, area1).filter { it.isNotBlank() }.joinToString(", ")

    fun getPublish(context: Context): String = PublishTime.format(context, publishTime)
}
