/*
 * Reports a push-message step for one news item. onPushEvent builds the event and sends it through
 * Analytics.reportEvent, and getBody writes event "pushMsg" with the action and news_id. The TYPE_
 * constants give the arrive, show and click values, but onPushEvent accepts any string.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class CoustomNewsPushEvent(
    private val action: String,
    private val newsId: String,
) : BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val json = JsonObject()
        json.addProperty("timestamp", getTimestamp())
        json.addProperty("event", EVENT)
        json.addProperty("action", action)
        json.addProperty("news_id", newsId)
        array.add(json)
        return array
    }

    companion object {

        private const val EVENT = "pushMsg"

        const val TYPE_ARRIVE = "arrive"
        const val TYPE_SHOW = "show"
        const val TYPE_CLICK = "click"

        fun onPushEvent(action: String, newsId: String) {
            Analytics.reportEvent(CoustomNewsPushEvent(action, newsId))
        }
    }
}
