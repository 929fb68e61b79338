/*
 * Gson request body asking for one page of a numbered list, with its page and size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PageReq(
    @SerializedName("page") val page: Int,
    @SerializedName("size") val size: Int,
)
