/*
 * Wraps the app_conf object of the common config response as an AppConfig.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class CommonConfig(
    @SerializedName("app_conf")
    val appConfig: AppConfig,
)
