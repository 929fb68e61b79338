package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** The answer of the version check: the newer version, or null when the app is current. */
data class VersionResp(
    @SerializedName("info") val info: UpdateVersion? = null,
) {
    fun hasNewVersion(): Boolean = info != null
}
