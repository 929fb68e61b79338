package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

/** What the air holds, in µg/m³. */
data class AirComponents(
    @SerializedName("pm2_5") val pm25: Double? = null,
    @SerializedName("pm10") val pm10: Double? = null,
) {
    /** The US air quality index of the PM2.5 concentration, linear within each band and rounded; 500 at most. */
    fun changePmToAqi(): Double {
        val pm = (pm25 ?: 0.0).coerceAtLeast(0.0)
        val bands = arrayOf(
            doubleArrayOf(0.0, 12.0, 0.0, 50.0),
            doubleArrayOf(12.1, 35.4, 51.0, 100.0),
            doubleArrayOf(35.5, 55.4, 101.0, 150.0),
            doubleArrayOf(55.5, 150.4, 151.0, 200.0),
            doubleArrayOf(150.5, 250.4, 201.0, 300.0),
            doubleArrayOf(250.5, 350.4, 301.0, 400.0),
            doubleArrayOf(350.5, 500.4, 401.0, 500.0),
        )
        val band = bands.firstOrNull { pm <= it[1] } ?: return 500.0
        val low = minOf(pm, band[1]).coerceAtLeast(band[0])
        return Math.round((band[3] - band[2]) / (band[1] - band[0]) * (low - band[0]) + band[2]).toDouble()
    }
}
