package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** Where to PUT the file (uploadUrl, authorised by token) and the url it is seen at afterwards. */
data class GcsFileTokenResp(
    @SerializedName("upload_url") val uploadUrl: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("file_url") val fileUrl: String = "",
)
