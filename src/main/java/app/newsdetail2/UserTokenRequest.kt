package app.newsdetail2

import app.api.LocalNewsApi
import app.election.candidate.CandidateRequestHelper
import com.telrenia.android.localnews.network.req.LoadParamBean

// Requests data with the request token of the load params
class UserTokenRequest(
    private val loadParam: LoadParamBean
) : Function1<LocalNewsApi, Any?> {
    override fun invoke(api: LocalNewsApi): Any? {
        val params = CandidateRequestHelper.createMap(api, "\$this\$requestFlow")
        // Only the token is added to the map from createMap before the schedule news call.
        params["token"] = loadParam.reqToken
        return api.electionScheduleNews(params)
    }
}
