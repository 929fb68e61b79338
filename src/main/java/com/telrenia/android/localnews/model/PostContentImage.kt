package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * One uploaded picture of a user post, in its three sizes, with the original's width and height.
 */
data class PostContentImage(
    @SerializedName("origin_url") val originUrl: String = "",
    @SerializedName("big_url") val bigUrl: String = "",
    @SerializedName("thumb_url") val thumbUrl: String = "",
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
)
