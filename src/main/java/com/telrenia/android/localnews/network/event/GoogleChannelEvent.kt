/*
 * Reports a key and referrer string under event "googleChannel". onEvent passes a new event to
 * Analytics.reportEvent, and getBody fills key, key_value, whatever DeviceInfo.fillMccMnc adds for
 * the given context, and a timestamp.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import analytics.DeviceInfo
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class GoogleChannelEvent(private val key: String, private val referrer: String) : BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val json = JsonObject()
        // If any step throws, the object is never added to the array, so the result is empty
        // rather than partly filled.
        try {
            json.addProperty("event", "googleChannel")
            json.addProperty("key", key)
            json.addProperty("key_value", referrer)
            DeviceInfo.fillMccMnc(context, json)
            // Wall-clock milliseconds here, unlike the getTimestamp() seconds used by the
            // other events.
            json.addProperty("timestamp", System.currentTimeMillis())
            array.add(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return array
    }

    companion object {
        fun onEvent(key: String, referrer: String) {
            Analytics.reportEvent(GoogleChannelEvent(key, referrer))
        }
    }
}
