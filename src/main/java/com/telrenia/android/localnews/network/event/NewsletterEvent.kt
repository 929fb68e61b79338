/*
 * Reports shows and clicks on a push-delivered item under event "moduleAction". onShowEvent and
 * onClickEvent apply the same guard and differ only in the action they pass. getBody writes the
 * origin as module_type, resId as m_id and newsId as m_sid.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.Analytics
import app.analytics.getTimestamp
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class NewsletterEvent(
    private val action: String,
    private val newsId: Long,
    private val resId: Int,
    private val from: String,
) : BaseEvent() {

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val json = JsonObject()
        json.addProperty("event", "moduleAction")
        json.addProperty("module_type", from)
        json.addProperty("action", action)
        json.addProperty("m_id", resId)
        json.addProperty("m_sid", newsId)

        json.addProperty("action", action)
        json.addProperty("timestamp", getTimestamp())

        array.add(json)
        return array
    }

    companion object {
        /**
         * These are the expected values for from, which getBody writes as module_type.
         */
        const val FROM_PUSH = "normal_push2"
        const val FROM_RESIDENT_PUSH = "resident_push2"

        const val ACTION_SHOW = "show"
        const val ACTION_CLICK = "click"

        fun onClickEvent(newsId: Long?, resId: Int?, from: String) {
            // A missing id or a resId of 0 stops the report. A newsId of 0 is still sent, since
            // only resId is checked for zero.
            if (newsId == null || resId == null || resId == 0) {
                return
            }
            Analytics.reportEvent(NewsletterEvent(ACTION_CLICK, newsId, resId, from))
        }

        fun onShowEvent(newsId: Long?, resId: Int?, from: String) {
            // Same guard as onClickEvent; keep the two in step when changing either.
            if (newsId == null || resId == null || resId == 0) {
                return
            }
            Analytics.reportEvent(NewsletterEvent(ACTION_SHOW, newsId, resId, from))
        }
    }
}
