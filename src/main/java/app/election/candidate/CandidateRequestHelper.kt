package app.election.candidate

import app.api.LocalNewsApi

/** Starts the body of an election request made on [api]: an empty parameter map. */
object CandidateRequestHelper {
    fun createMap(api: LocalNewsApi, receiverName: String): HashMap<String, Any?> = HashMap()
}
