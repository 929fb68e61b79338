package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** The answer to a preference update: the user as the server now stores it. */
class PreferenceRes(
    @SerializedName("user") val user: User = User(),
)
