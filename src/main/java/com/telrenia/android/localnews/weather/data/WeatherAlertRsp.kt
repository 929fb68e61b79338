/*
 * Gson body of the weather alert request, holding the alerts.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherAlertRsp(
    @SerializedName("list") val list: List<WeatherAlert> = emptyList(),
)
