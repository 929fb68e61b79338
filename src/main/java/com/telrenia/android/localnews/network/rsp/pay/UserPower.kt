package com.telrenia.android.localnews.network.rsp.pay

import com.google.gson.annotations.SerializedName

/**
 * The user's paid rights; syncTime is when the app last fetched them.
 */
data class UserPower(
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("expire_time") val expireTime: Long = 0,
) {
    var syncTime: Long = 0
}
