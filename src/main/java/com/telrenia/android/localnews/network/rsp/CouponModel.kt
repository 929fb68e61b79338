package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** A local coupon: its shop's name and icon, its cover picture and the page it opens. */
data class CouponModel(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("cover_url") val coverUrl: String = "",
    @SerializedName("jump_url") val jumpUrl: String = "",
)
