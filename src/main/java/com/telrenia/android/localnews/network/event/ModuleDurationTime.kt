/*
 * Reports how long a module was used, under event "moduleTime". onEvent forwards the module, the
 * duration and an optional module type to Analytics.reportEvent, and getBody writes them with a
 * timestamp. The duration is sent in whatever unit the caller passes, with no conversion.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class ModuleDurationTime(
    private val module: String,
    private val duration: Long,
    private val moduleType: String?,
) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val arr = JsonArray()
        val json = JsonObject()
        json.addProperty("timestamp", getTimestamp())
        json.addProperty("event", "moduleTime")
        json.addProperty("module", module)
        json.addProperty("duration", duration)
        // Both null and "" leave module_type out; only a non-empty value is written.
        moduleType?.let {
            if (it.isNotEmpty()) {
                json.addProperty("module_type", moduleType)
            }
        }

        arr.add(json)
        return arr
    }

    companion object {
        fun onEvent(module: String, duration: Long, moduleType: String? = null) {
            Analytics.reportEvent(ModuleDurationTime(module, duration, moduleType))
        }
    }
}
