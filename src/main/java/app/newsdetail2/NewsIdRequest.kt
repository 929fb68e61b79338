/*
 * Wraps a candidate head-to-head request for one news id as a function over LocalNewsApi and
 * returns the API's response flow unchanged.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.Flow

// Requests the candidates' head-to-head data for a single news id
class NewsIdRequest(
    private val newsId: Long
) : Function1<LocalNewsApi, Flow<BaseResponse<CandidateH2hResp>>> {
    override fun invoke(api: LocalNewsApi): Flow<BaseResponse<CandidateH2hResp>> {
        val params = HashMap<String, Any?>()
        // The id is sent as a Long under the news_id key.
        params["news_id"] = newsId
        return api.candidateH2h(params)
    }
}
