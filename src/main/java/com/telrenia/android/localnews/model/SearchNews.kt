package com.telrenia.android.localnews.model

/**
 * Without SerializedName, Gson uses the property names as JSON keys.
 */
data class SearchNews( // 搜索
    val newsId: Long, // 新闻id
    val searchKey: String, // 搜索关键词
    val linkUrl: String // 链接
)
