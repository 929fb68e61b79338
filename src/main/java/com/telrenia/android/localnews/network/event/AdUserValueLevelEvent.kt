/*
 * Reports a user-value level. onEvent wraps the level string in an event and hands it to
 * Analytics.reportEvent, and getBody later returns a one-object JSON array with event "userValue"
 * and the string, unchanged, under "type".
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class AdUserValueLevelEvent(private val adUserValueLevelString: String) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val arr = JsonArray()
        val json = JsonObject()

        json.addProperty("timestamp", getTimestamp())
        json.addProperty("event", EVENT)
        json.addProperty("type", adUserValueLevelString)

        arr.add(json)
        return arr
    }

    companion object {
        private const val EVENT = "userValue"

        /**
         * The string is not checked, so an empty level is still sent as an empty "type".
         */
        fun onEvent(adUserValueLevelString: String) {
            Analytics.reportEvent(AdUserValueLevelEvent(adUserValueLevelString))
        }
    }
}
