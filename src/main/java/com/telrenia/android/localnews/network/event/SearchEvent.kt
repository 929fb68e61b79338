/*
 * Reports a search term together with whether it searched news or channels; onSearchEvent filters
 * the input before anything is sent.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.analytics.EventReporter
import app.analytics.getTimestamp
import tracking.BaseEvent

class SearchEvent(private val type: String, private val keyword: String) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val body = JsonObject().apply {
            addProperty("event", VALUE_EVENT)
            addProperty(KEY_TYPE, type)
            addProperty(KEY_KEYWORD, keyword)
            addProperty("timestamp", getTimestamp())
        }
        array.add(body)
        return array
    }

    companion object {

        private const val VALUE_EVENT = "searchTerm"
        private const val KEY_TYPE = "type"
        private const val KEY_KEYWORD = "keyword"

        const val VALUE_TYPE_NEWS = "news"
        const val VALUE_TYPE_CHANNEL = "channel"

        fun onSearchEvent(type: String, keyword: String) {
            // Only the two public type constants are accepted; any other type string is silently
            // dropped.
            if (type != VALUE_TYPE_NEWS && type != VALUE_TYPE_CHANNEL) return
            // Empty keywords are dropped. Whitespace-only keywords are not, since only isEmpty is
            // checked.
            if (keyword.isEmpty()) return
            EventReporter.reportEvent(SearchEvent(type, keyword))
        }
    }
}
