/*
 * Opens a search for a tapped topic tag; a non-String entity and every other event are ignored
 * silently.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import app.event.AnalyticsEvent

class TopicsClickHandler(private val activity: TopicsManagerActivity) : Function3<View, Any, AnalyticsEvent, Unit> {

    override fun invoke(v: View, entity: Any, event: AnalyticsEvent) {
        when (event) {
            AnalyticsEvent.DETAIL_CLICK_TAG -> {
                val text = entity as? String ?: return
                SearchActivity.launcher.start(activity, 3, text)
            }
            else -> {}
        }
    }
}
