package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/** A news tag the user follows and when they began to. */
data class UserNewsTag(
    @SerializedName("tag") val tag: String = "",
    @SerializedName("time") val time: Long = 0,
)
