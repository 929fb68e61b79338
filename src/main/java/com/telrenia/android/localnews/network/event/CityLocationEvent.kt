/*
 * Reports a resolved city position. onEvent drops calls without a city and hands the rest to
 * Analytics.reportEvent. getBody then emits one "cityPosition" object with the coordinates, both
 * city fields, the state name and a timestamp.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class CityLocationEvent(
    private val lon: Double,
    private val lat: Double,
    private val city: String,
    private val city2: String,
    private val stateName: String,
) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val arr = JsonArray()
        val json = JsonObject()

        json.addProperty("event", VALUE_EVENT)
        json.addProperty(KEY_LON, lon)
        json.addProperty(KEY_LAT, lat)
        json.addProperty(KEY_CITY, city)
        json.addProperty(KEY_CITY2, city2)
        json.addProperty(KEY_STATE_NAME, stateName)
        json.addProperty("timestamp", getTimestamp())

        arr.add(json)
        return arr
    }

    companion object {
        private const val VALUE_EVENT = "cityPosition"
        private const val KEY_LON = "lon"
        private const val KEY_LAT = "lat"
        private const val KEY_CITY = "city"
        private const val KEY_CITY2 = "city2"
        private const val KEY_STATE_NAME = "state_name"

        /**
         * Coordinates come longitude first, then latitude, matching the constructor order. A call
         * site that swaps them still compiles, since both are Double.
         */
        fun onEvent(lon: Double, lat: Double, city: String, city2: String, stateName: String) {
            // Only city is checked, so an empty city2 or stateName is still sent as an empty
            // string.
            if (city.isNotEmpty()) {
                Analytics.reportEvent(CityLocationEvent(lon, lat, city, city2, stateName))
            }
        }
    }
}
