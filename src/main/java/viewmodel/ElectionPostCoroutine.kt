package viewmodel

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.ElectionPostContentReq
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import election.PoliticalParty
import eventbus.postEvent
import post.PostViewModel
import java.util.UUID

/**
 * Sends an election post (text, place and the side it supports), reports the result and tells the
 * discussion of the new post.
 */
class ElectionPostCoroutine(
    private val content: String,
    private val city: City,
    private val camp: PoliticalParty,
    private val viewModel: PostViewModel,
) {
    suspend fun invokeSuspend() {
        val req = ElectionPostContentReq(
            content, city.stateName, city.cityName, city.serviceCityId,
            city.lat.toString(), city.lng.toString(), UUID.randomUUID().toString(), camp.abbreviation
        )
        val response = ApiServiceHolder.call { postElection(req) }.value
        val ok = response != null && response.isCodeOk()
        viewModel.electionPostResult.postValue(ok)
        if (ok) response?.data?.news?.let { postEvent(PostElectionContentEvent(it)) }
    }
}
