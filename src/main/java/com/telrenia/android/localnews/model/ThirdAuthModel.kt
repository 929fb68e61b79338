package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * The profile a third-party sign-in gave, saved under third_auth_key. type 2 is Facebook, 3 Google.
 */
data class ThirdAuthModel(
    @SerializedName("name") val name: String? = "",
    @SerializedName("avatar") val avatar: String? = "",
    @SerializedName("type") val type: Int = 0,
)
