/*
 * Builds a one-object JSON array for an ad-source event, holding a timestamp, the fixed event name
 * "adSource" and the caller's type. Callers use onShow, which wraps the type in a new event and
 * passes it to Analytics.reportEvent.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class AdSourceEvent(private val type: String) : BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val json = JsonObject()
        json.addProperty("timestamp", getTimestamp())
        json.addProperty("event", EVENT)
        json.addProperty("type", type)
        array.add(json)
        return array
    }

    companion object {
        private const val EVENT = "adSource"
        fun onShow(type: String) {
            Analytics.reportEvent(AdSourceEvent(type))
        }
    }
}
