/*
 * Request body naming one news item, which Gson writes as news_id.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FullNewsReq(
    @SerializedName("news_id") val newsId: Long,
)
