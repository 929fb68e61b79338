/*
 * Builds a topic request against electionScheduleNews. The map holds the given topicId, which may
 * be null, plus the view model's scheduleToken read at call time.
 */
package com.telrenia.android.localnews.ui.election

import app.api.LocalNewsApi
import java.util.HashMap

class TopicNewsRequest(
        private val topicId: Int?,
        private val viewModel: ElectionViewModel
) : Function1<LocalNewsApi, Any?> {
    override fun invoke(api: LocalNewsApi): Any? {
        return api.electionScheduleNews(HashMap<String, Any?>().apply {
            this["topic_id"] = topicId
            this["token"] = viewModel.scheduleToken
        })
    }
}
