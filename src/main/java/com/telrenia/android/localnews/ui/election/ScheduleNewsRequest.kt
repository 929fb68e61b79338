/*
 * Builds the paged schedule request. Each call reads the view model's current scheduleToken into a
 * new map, so repeated calls send the token as it stands then.
 */
package com.telrenia.android.localnews.ui.election

import app.api.LocalNewsApi
import java.util.HashMap

class ScheduleNewsRequest(
        private val viewModel: ElectionViewModel
) : Function1<LocalNewsApi, Any?> {
    override fun invoke(api: LocalNewsApi): Any? {
        return api.electionScheduleNews(HashMap<String, Any?>().apply {
            this["token"] = viewModel.scheduleToken
        })
    }

}
