/*
 * Gson wrapper whose info field holds one upgrade notice, or null.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class UpgradeNoticeInfo(
    @SerializedName("info") val info: UpgradeNotice? = null,
)
