package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * A news item shared in a session: how often, when published and when last shared (epoch seconds).
 */
data class SessionShareNews(
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("count") var count: Int,
    @SerializedName("publish_time") var publishTime: Long = 0,
    @SerializedName("opt_time") var optTime: Long = System.currentTimeMillis().div(1000),
)
