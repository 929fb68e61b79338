/*
 * Builds the schedule request: it calls electionScheduleNews on the given LocalNewsApi with a map
 * holding only a token key and returns the result unchanged.
 */
package com.telrenia.android.localnews.ui.election

import app.api.LocalNewsApi
import java.util.HashMap

class ScheduleCandidateRequest : Function1<LocalNewsApi, Any?> {

    override fun invoke(api: LocalNewsApi): Any? {
        return api.electionScheduleNews(HashMap<String, Any?>().apply {
            this["token"] = ""
        })
    }
}
