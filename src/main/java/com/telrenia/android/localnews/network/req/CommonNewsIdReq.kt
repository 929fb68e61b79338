/*
 * Request body naming one news item and a type, sent as news_id and type.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CommonNewsIdReq(
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("type") val type: Int,
)
