/*
 * Reports show and click actions on recommended news modules of the "foryou" page. Each action is
 * sent with the news item's identifiers, tags and its area names. onEvent is the gate. It sends at
 * most one show per news id for the life of the process. For a click, it first sends a show if
 * none has gone out for that id.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News
import app.analytics.EventReporter
import app.analytics.getTimestamp
import tracking.BaseEvent

class RecommendModuleActionEvent(
    private val moduleType: String,
    private val action: String,
    private val news: News,
) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val rsp = JsonArray()
        val body = JsonObject().apply {
            addProperty("timestamp", getTimestamp())
            addProperty("event", "recommendModuleAction")

            addProperty("page", "foryou")
            addProperty("module_type", moduleType)
            addProperty("action", action)

            addProperty("batch_id", news.requestId)
            addProperty("m_id", news.resId)
            addProperty("news_id", news.newsId)
            addProperty("category_id", news.categoryId)
            addProperty("tags", news.tags)

            // Joins non-empty area names and admin names with commas, each list on its own. For
            // example, areas (name "A", admin "") and (name "B", admin "S") give citys "A,B" and
            // state "S"; with no areas both are "".
            val cityNames = StringBuffer()
            val stateNames = StringBuffer()
            news.areaListFromJson?.let { areas ->
                for (area in areas) {
                    if (area.name.isNotEmpty()) {
                        if (cityNames.isEmpty()) {
                            cityNames.append(area.name)
                        } else {
                            cityNames.append(",").append(area.name)
                        }
                    }
                    if (area.adminName.isNotEmpty()) {
                        if (stateNames.isEmpty()) {
                            stateNames.append(area.adminName)
                        } else {
                            stateNames.append(",").append(area.adminName)
                        }
                    }
                }
            }
            addProperty("citys", cityNames.toString())
            addProperty("state", stateNames.toString())
        }
        rsp.add(body)
        return rsp
    }

    companion object {

        const val action_show = "show"
        const val action_click = "click"

        const val module_type_top = "top"
        const val module_type_feed = "feed"
        const val module_type_hot_comment = "hot_comment"

        /**
         * Held in memory only, so it resets when the process restarts. It is keyed by newsId
         * alone, so a show sent from one module type blocks shows for the same news in any other
         * type.
         */
        private val hasReportShowEventSet = HashSet<Long>()
        fun onEvent(moduleType: String, action: String, news: News) {
            // Items without a positive resId are never reported, for shows or clicks.
            if (news.resId <= 0) {
                return
            }
            // Actions other than show and click are ignored.
            if (action == action_show) {
                if (!hasReportShowEventSet.contains(news.newsId)) {
                    hasReportShowEventSet.add(news.newsId)
                    EventReporter.reportEvent(RecommendModuleActionEvent(moduleType, action, news))
                }
            } else if (action == action_click) {
                // A click always reports, but is preceded by a synthetic show event if this news
                // id has not had one yet.
                if (!hasReportShowEventSet.contains(news.newsId)) {
                    hasReportShowEventSet.add(news.newsId)
                    EventReporter.reportEvent(RecommendModuleActionEvent(moduleType, action_show, news))
                }
                EventReporter.reportEvent(RecommendModuleActionEvent(moduleType, action, news))
            }

        }
    }
}
