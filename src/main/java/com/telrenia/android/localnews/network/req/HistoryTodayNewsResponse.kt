package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.News

/**
 * The "this day in history" push answer. filter 1 means nothing may be shown; openFlag and
 * today must both be 1 for the first item to be pushed.
 */
data class HistoryTodayNewsResponse(
    @SerializedName("list") val list: List<News> = emptyList(),
    @SerializedName("open_flag") val openFlag: Int = 0,
    @SerializedName("is_today") val today: Int = 0,
    @SerializedName("is_filter") val filter: Int = 0,
) {
    fun isFilter(): Int = filter

    fun isToday(): Int = today
}
