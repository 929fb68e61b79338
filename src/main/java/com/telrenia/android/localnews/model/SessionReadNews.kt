/*
 * Records how often one news item was read in a session. readTime defaults to whole seconds, so
 * 5,999 ms truncates to 5.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class SessionReadNews( // 一个会话内阅读的新闻
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("count") var count: Int, // 次数
    @SerializedName("publish_time") var publishTime: Long = 0, // 发布时间
    @SerializedName("read_time") var readTime: Long = System.currentTimeMillis().div(1000) // 阅读时间（秒）
)
