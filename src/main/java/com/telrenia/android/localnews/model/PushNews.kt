/*
 * Describes one pushed news item parsed from snake_case keys. Missing keys keep empty strings or
 * zero.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class PushNews(
    @SerializedName("news_id") var newsId: String = "",
    @SerializedName("type") var newsType: Int = 0,
    @SerializedName("push_group") var group: Int = 0,
    @SerializedName("res_id") var resId: Int = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("img_url") var imgUrl: String = ""
)
