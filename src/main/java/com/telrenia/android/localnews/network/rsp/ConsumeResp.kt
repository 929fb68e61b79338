package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** A page of coupons; next_page is 0 on the last page. */
data class ConsumeResp(
    @SerializedName("list") val list: List<CouponModel>? = null,
    @SerializedName("next_page") val nextPage: Int = 0,
)
