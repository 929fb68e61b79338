package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** A local service link: its name, icon and the page it opens. */
data class LocalService(
    @SerializedName("name") val name: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("jump_url") val jumpUrl: String = "",
)
