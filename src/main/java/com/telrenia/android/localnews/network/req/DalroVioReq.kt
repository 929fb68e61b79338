package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** The cities the user began and stopped following. */
data class DalroVioReq(
    @SerializedName("follow_list") val followList: List<DalroVioItemReq>,
    @SerializedName("unfollow_list") val unfollowList: List<DalroVioItemReq>,
)
