/*
 * Reports the list of type names the user marked as preferred, as one event entry per name in the
 * same array.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.analytics.EventReporter
import app.analytics.getTimestamp
import tracking.BaseEvent

/**
 *  interested type
 */
class PreferenceEvent(private val names: List<String>) : BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val rsp = JsonArray()
        // Each name becomes its own object carrying the title, the event name and a timestamp;
        // list order is preserved.
        names.forEach { title ->
            val body = JsonObject().apply {
                addProperty("timestamp", getTimestamp())
                addProperty(TITLE, title)
                addProperty("event", EVENT)
            }
            rsp.add(body)
        }

        return rsp
    }

    companion object {

        private const val EVENT = "favorType"

        private const val TITLE = "title"

        fun onPreferenceEvent(names: List<String>) {
            // An empty list is dropped, so no event with an empty body is sent.
            if (names.isNotEmpty())
                EventReporter.reportEvent(PreferenceEvent(names))
        }

    }


}
