/*
 * Reports a user interaction with one news item under event "interactive". onNewsEvent skips a
 * null News and turns the enum into its actionName string before reporting. getBody copies the
 * item's id, category, media name, tags, area keywords and topic id next to the action and
 * duration.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News
import tracking.BaseEvent

class NewsEvent(private val news: News, private val action: String, private val duration: Long) : BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val json = JsonObject()
        json.addProperty("timestamp", getTimestamp())
        json.addProperty("event", EVENT)
        json.addProperty("news_id", news.newsId)
        json.addProperty("category_id", news.categoryId)
        json.addProperty("media_name", news.mediaName)
        json.addProperty("tags", news.tags)
        json.addProperty("area_keywords", news.areaKeywords)
        json.addProperty("topic_id", news.topicId)
        json.addProperty("action", action)
        json.addProperty("duration", duration)

        array.add(json)
        return array
    }

    companion object {
        private const val EVENT = "interactive"

        /**
         * With the defaults, onNewsEvent(news) records a "read" with duration 0.
         */
        fun onNewsEvent(
            news: News?,
            action: NewsInterActiveEnum = NewsInterActiveEnum.ActionRead,
            duration: Long = 0,
        ) {
            // A null item is dropped without any report, so callers can pass a News that may be
            // missing without checking it first.
            if (news == null) {
                return
            }
            Analytics.reportEvent(NewsEvent(news, action.actionName, duration))
        }
    }
}
