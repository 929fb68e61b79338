/*
 * Reports the state selected for the user's location, as one entry holding its id and name.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.analytics.EventReporter
import app.analytics.getTimestamp
import tracking.BaseEvent

/**
 *  state
 */
class StateLocationEvent(private val stateId: String, private val stateName: String) :
    BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val body = JsonObject().apply {
            addProperty("event", VALUE_EVENT)
            addProperty(KEY_STATE_ID, stateId)
            addProperty(KEY_STATE_NAME, stateName)
            addProperty("timestamp", getTimestamp())
        }
        array.add(body)
        return array
    }

    companion object {

        private const val VALUE_EVENT = "userState"
        private const val KEY_STATE_ID = "state_id"
        private const val KEY_STATE_NAME = "state_name"

        fun onEvent(stateId: String, stateName: String) {
            // The event is skipped only when the id is empty; an empty stateName is still sent.
            if (stateId.isEmpty()) return
            EventReporter.reportEvent(StateLocationEvent(stateId, stateName))
        }
    }
}
