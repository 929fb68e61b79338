/*
 * Reports how many news items a feed refresh produced, under event "newsVolume", with the count in
 * num and the feed name in source. onEvent sends every call, including a count of zero. The
 * SOURCE_FROM_ constants name the feeds, but source accepts any string.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class NewsRefreshEvent(private val num: Int, private val source: String) : BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val arr = JsonArray()
        val json = JsonObject()
        json.addProperty("event", VALUE_EVENT)
        json.addProperty(KEY_NUM, num)
        json.addProperty(KEY_SOURCE, source)
        json.addProperty("timestamp", getTimestamp())

        arr.add(json)
        return arr
    }

    companion object {
        private const val VALUE_EVENT = "newsVolume"
        private const val KEY_NUM = "num"
        private const val KEY_SOURCE = "source"

        const val SOURCE_FROM_HEADLINES = "headlines"
        const val SOURCE_FROM_FOLLOW = "follow"
        const val SOURCE_FROM_FORYOU = "foryou"
        const val SOURCE_FROM_LOCAL = "local"
        /**
         * Unlike the other sources, this value starts with a capital letter, and it is sent
         * exactly as written.
         */
        const val SOURCE_FROM_PREFERENCE = "Preference"

        fun onEvent(num: Int, source: String) {
            Analytics.reportEvent(NewsRefreshEvent(num, source))
        }
    }
}
