/*
 * Holds the user's paid rights, read from the user_power field of the answer.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.network.rsp.pay.UserPower

data class UserPowerResp(
    @SerializedName("user_power") val userPower: UserPower = UserPower(),
)
