package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * A media outlet that a new user follows from the start.
 */
data class NewUserMedia(
    @SerializedName("media_id") val mediaId: Int = 0,
    @SerializedName("name") val name: String = "",
)
