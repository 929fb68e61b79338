package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** Asks for a place to upload one file: its name and MIME type. */
data class GcsFileTokenReq(
    @SerializedName("file_name") val fileName: String,
    @SerializedName("content_type") val contentType: String,
)
