package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** The user's favourites count after adding or removing one. */
data class FavorNewsResp(
    @SerializedName("favor_count") val favorCount: Int = 0,
)
