package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * Asks for news like the one read. type says by what: 1 city, 2 category (cid), 4 media, 5
 * keywords, and others. pageKey is the page, counted on by the caller.
 */
data class RecommendNewsReq(
    @SerializedName("type") val type: Int,
    @SerializedName("page") var page: Int = 0,
    @SerializedName("size") val size: Int = 10,
) {
    @SerializedName("key_word")
    var keyWord: String? = null

    @SerializedName("cid")
    var cid: Int = 0

    @SerializedName("city")
    var city: String? = null

    @SerializedName("media_id")
    var mediaId: Int = 0

    /** The news read, which is not recommended to itself. */
    @SerializedName("news_id")
    var newsId: Long = 0

    var pageKey: Int
        get() = page
        set(value) {
            page = value
        }
}
