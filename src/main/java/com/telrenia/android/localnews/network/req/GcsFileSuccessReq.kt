package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** Tells the server that the file at fileUrl has been uploaded. */
data class GcsFileSuccessReq(
    @SerializedName("file_url") val fileUrl: String,
)
