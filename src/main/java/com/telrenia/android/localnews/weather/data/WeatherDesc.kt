package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.google.gson.annotations.SerializedName

/**
 * What the sky does: main is the short word ("Rain"), description its kind ("light rain"), which
 * also names the background picture.
 */
data class WeatherDesc(
    @SerializedName("main") val main: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val icon: String = "",
) {
    fun getMainDesc(context: Context): String =
        (description?.takeIf { it.isNotBlank() } ?: main).replaceFirstChar { it.uppercase() }
}
