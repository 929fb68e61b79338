package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** A followed or unfollowed city and when that happened. */
data class DalroVioItemReq(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("time") val time: Long,
)
