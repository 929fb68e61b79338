/*
 * Reports a news item with the event name "newsErr", carrying its news id, media id and media
 * name.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News
import app.analytics.EventReporter
import app.analytics.getTimestamp
import tracking.BaseEvent

/**
 *  web news
 */
class WebNewsEvent(private val news: News) : BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val rsp = JsonArray()
        val body = JsonObject().apply {
            addProperty("timestamp", getTimestamp())
            addProperty("event", EVENT)
            addProperty("news_id", news.newsId)
            addProperty("mediaid", news.mediaId)
            addProperty("msource", news.mediaName)
        }
        rsp.add(body)
        return rsp
    }

    companion object {
        private const val EVENT = "newsErr"

        fun onWebNewsEvent(news: News?) {
            // A null news item returns without reporting anything.
            news ?: return
            EventReporter.reportEvent(WebNewsEvent(news))
        }

    }

}
