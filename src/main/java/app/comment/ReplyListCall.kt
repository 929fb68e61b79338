/*
 * Wraps one getReplyList API call with its prepared query map.
 */
package app.comment

import app.api.LocalNewsApi

class ReplyListCall(
    private val map: HashMap<String, String>
) {
    suspend operator fun invoke(service: LocalNewsApi) =
        service.getReplyList(map)
}
