package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

/** A user who commented on a news item, as listed for its avatars. */
data class Commentator(
    @SerializedName("name") val name: String = "",
    @SerializedName("photo") val photo: String = "",
)
