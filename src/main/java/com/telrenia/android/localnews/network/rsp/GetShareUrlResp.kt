/*
 * Gson answer carrying one share link, empty when the key is absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class GetShareUrlResp(
    @SerializedName("share_url") val shareUrl: String = "",
)
