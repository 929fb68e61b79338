package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** The cities the user follows. */
data class DalroVioResponse(
    @SerializedName("list") val list: List<DalroVioListItem>? = null,
)
