package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** Asks for the short share link of an object (type is its objType plus one) at url. */
data class GetShareUrlReq(
    @SerializedName("object_type") val objectType: Int,
    @SerializedName("object_id") val objectId: Long,
    @SerializedName("url") val url: String,
)
