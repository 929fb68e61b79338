/*
 * Builds the request for one candidate. Given a LocalNewsApi, it passes a fresh map holding a
 * token and the constructor's peopleId to getPersonNews and returns that result unchanged.
 */
package com.telrenia.android.localnews.ui.election

import app.api.LocalNewsApi
import java.util.HashMap

class CandidateDetailRequest(
        private val peopleId: Int
) : Function1<LocalNewsApi, Any?> {
    override fun invoke(api: LocalNewsApi): Any? {
        return api.getPersonNews(HashMap<String, Any?>().apply {
            this["token"] = ""
            this["people_id"] = peopleId
        })
    }
}
