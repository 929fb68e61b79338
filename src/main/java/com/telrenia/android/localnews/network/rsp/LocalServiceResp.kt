/*
 * Gson answer listing local service links, empty when the key is absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class LocalServiceResp(
    @SerializedName("list") val list: List<LocalService> = emptyList(),
)
