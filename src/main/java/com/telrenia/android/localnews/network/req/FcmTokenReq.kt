/*
 * Request body holding one token, which Gson writes as fcm_token.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FcmTokenReq(
    @SerializedName("fcm_token") val fcmToken: String,
)
