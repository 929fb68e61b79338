package viewmodel

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.ElectionPostContentReq
import election.PoliticalParty
import post.PostViewModel
import java.util.UUID

/** Sends an election post (text, place and the side it supports) and reports the result. */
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
        viewModel.electionPostResult.postValue(response != null && response.isCodeOk())
    }
}
