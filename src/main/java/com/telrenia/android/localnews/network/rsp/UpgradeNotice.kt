package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** What changed in an upgrade, for users of appVersion. */
data class UpgradeNotice(
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("client_version") val clientVersion: String? = null,
    @SerializedName("content") val content: String? = null,
)
