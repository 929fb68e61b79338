package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** Whether a news item is among the user's favourites: 1 yes, 0 no. */
data class FavorNewsStatusResp(
    @SerializedName("is_favor") val isFavor: Int = 0,
)
