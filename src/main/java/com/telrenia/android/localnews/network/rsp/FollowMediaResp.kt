package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** How many media the user follows after a follow or unfollow. */
data class FollowMediaResp(
    @SerializedName("follow_count") val followCount: Int = 0,
)
