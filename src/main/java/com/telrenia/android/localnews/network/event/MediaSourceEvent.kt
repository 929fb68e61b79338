/*
 * Reports followed media sources as one JSON object per name under event "followSource".
 * onMediaSourceEvent drops an empty list, so reporting through it never sends an empty array.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class MediaSourceEvent(private val names: List<String>) : BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        // For ["A", "B"] the array holds two objects, each with its own getTimestamp() call and
        // media_source set to one name.
        for (name in names) {
            val entry = JsonObject()
            entry.addProperty("timestamp", getTimestamp())
            entry.addProperty(MEDIA_SOURCE, name)
            entry.addProperty("event", EVENT)

            array.add(entry)
        }
        return array
    }

    companion object {
        private const val EVENT = "followSource"
        private const val MEDIA_SOURCE = "media_source"

        fun onMediaSourceEvent(names: List<String>) {
            if (names.isNotEmpty()) {
                Analytics.reportEvent(MediaSourceEvent(names))
            }
        }
    }
}
