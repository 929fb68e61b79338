/*
 * Builds the parameter map for the election schedule news call, adding the current candidate id as
 * people_id when one is set, then returns that call's result.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity

class CandidateRequestBlock(
    private val params: LoadParamBean,
) : Function1<LocalNewsApi, Any> {
    override fun invoke(api: LocalNewsApi): Any {
        val map = HashMap<String, Any?>()
        ElectionCandidateActivity.candidateId?.let {
            map["people_id"] = it.toInt()
        }
        // The token is always sent, even when no candidate id exists.
        map["token"] = params.reqToken
        return api.electionScheduleNews(map)
    }
}
