/*
 * Gson answer with a list of news items, null when the key is absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.News

data class RelateRsp(
    @SerializedName("list") val list: List<News>? = null,
)
