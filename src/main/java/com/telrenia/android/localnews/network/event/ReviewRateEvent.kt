/*
 * Reports the star score the user gave in a review prompt as a single event entry.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.analytics.EventReporter
import app.analytics.getTimestamp
import tracking.BaseEvent

class ReviewRateEvent(private val score: Int) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val rsp = JsonArray()
        // If building the body throws, the returned array is empty.
        try {
            val body = JsonObject()
            body.addProperty("timestamp", getTimestamp())
            body.addProperty(SCORE, score)
            body.addProperty("event", EVENT)
            rsp.add(body)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rsp
    }

    companion object {

        private const val EVENT = "reviewStars"
        private const val SCORE = "score"

        /**
         * The score is passed through as given, with no range check.
         */
        fun onReviewRateEvent(score: Int) {
            EventReporter.reportEvent(ReviewRateEvent(score))
        }
    }
}
