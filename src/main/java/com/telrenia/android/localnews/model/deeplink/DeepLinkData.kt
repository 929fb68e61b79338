package com.telrenia.android.localnews.model.deeplink

import com.google.gson.annotations.SerializedName

/**
 * A deep link kept for the main screen: the link, whether Google's install referrer gave it, the
 * page it opens (a [DeepLinkEnum] type) and its parameters.
 */
data class DeepLinkData(
    @SerializedName("deep_link") val deepLink: String = "",
    @SerializedName("is_gg_deep_link") val isGgDeepLink: Boolean = false,
) {
    @SerializedName("deep_link_type")
    var deepLinkType: String = ""

    @SerializedName("parameter_map")
    var parameterMap: HashMap<String, String>? = null

    fun setDeepLinkParameter(key: String, value: String) {
        val map = parameterMap ?: HashMap<String, String>().also { parameterMap = it }
        map[key] = value
    }

    /** The channel the server is told: 1 for a Google deep link, 2 for any other. */
    fun apiType(): Int = if (isGgDeepLink) 1 else 2
}
