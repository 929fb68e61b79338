/*
 * Holds a deeplink record: getBody writes event "deeplink" with the link type, the url and a
 * timestamp into a one-object array. There is no reporting helper here, so the event must be built
 * and reported directly. The TYPE_ constants supply the type values.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class DeepLinkEvent(
    private val type: String,
    private val url: String,
) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val arr = JsonArray()
        val json = JsonObject()
        json.addProperty("event", "deeplink")
        json.addProperty("type", type)
        json.addProperty("url", url)
        json.addProperty("timestamp", getTimestamp())

        arr.add(json)
        return arr
    }

    companion object {
        const val TYPE_NORMAL = "normal"

        const val TYPE_AF = "AF"
        const val TYPE_FB = "FB"
        const val TYPE_TT = "TK"
        const val TYPE_GOOGLE = "GG"
    }
}
