package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.PostContentImage
import com.telrenia.android.localnews.network.rsp.SubjectResp

/**
 * A user post: its text, the place it is posted from, an id that makes a repeated send harmless,
 * its subjects and its uploaded pictures.
 */
data class UgcPostContentReq(
    @SerializedName("content") val content: String,
    @SerializedName("state") val state: String,
    @SerializedName("city") val city: String,
    @SerializedName("service_city_id") val serviceCityId: String,
    @SerializedName("lat") val lat: String,
    @SerializedName("lng") val lng: String,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("subject_list") val subjects: List<SubjectResp>,
    @SerializedName("img_list") val images: List<PostContentImage>,
)
