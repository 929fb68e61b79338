package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.News

/** The morning or evening paper; filter 1 means it may not be shown to this user now. */
data class DailyPaperResp(
    @SerializedName("list") val list: List<News>? = null,
    @SerializedName("is_filter") val filter: Int = 0,
) {
    fun isFilter(): Int = filter
}
