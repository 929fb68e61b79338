package app.newsdetail2

import app.api.LocalNewsApi
import app.election.candidate.CandidateRequestHelper

// Requests data for a single news id
class NewsIdRequest(
    private val newsId: Long
) : Function1<LocalNewsApi, Any?> {
    override fun invoke(api: LocalNewsApi): Any? {
        val params = CandidateRequestHelper.createMap(api, "\$this\$requestFlow")
        // The news id is added to the map built by createMap before the call.
        params["news_id"] = newsId
        return api.candidateH2h(params)
    }
}
