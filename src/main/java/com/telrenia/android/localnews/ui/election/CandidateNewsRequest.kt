/*
 * Builds the candidate request. Given a LocalNewsApi, it calls personDetail with a new map holding
 * only people_id and returns the result unchanged.
 */
package com.telrenia.android.localnews.ui.election

import app.api.LocalNewsApi
import java.util.HashMap

class CandidateNewsRequest(
        private val peopleId: Int
) : Function1<LocalNewsApi, Any?> {
    override fun invoke(api: LocalNewsApi): Any? {
        return api.personDetail(HashMap<String, Any?>().apply {
            this["people_id"] = peopleId
        })
    }
}
