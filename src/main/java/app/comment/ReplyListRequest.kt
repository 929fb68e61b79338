/*
 * Loads one page of replies. On page 1 it first reads local reply flags, then calls the API, drops
 * hidden replies, marks liked ones and posts the page to the model.
 */
package app.comment

import app.api.ApiServiceHolder

class ReplyListRequest(
    private val pageNo: Int,
    private val model: RepliesListModel,
    private val newsId: Long,
    private val commentId: Long,
    private val objType: Int,
    private val fromRemind: Boolean
) {
    suspend fun request() {
        if (pageNo == 1) {
            // Rows with show 0 become hidden ids and rows with like 1 become liked ids, so one row
            // can be in both sets.
            model.db.getUserDao().getReplies(newsId, commentId).let {
                model.hiddenReplyIds.addAll(it.filter { it.show == 0 }.map { it.replyId })
                model.likedReplyIds.addAll(it.filter { it.like == 1 }.map { it.replyId })
            }
        }
        var map = HashMap<String, String>()
        map["obj_type"] = objType.toString()
        map["news_id"] = newsId.toString()
        map["comment_id"] = commentId.toString()
        map["page_no"] = pageNo.toString()
        map["from_remind"] = if (fromRemind) "1" else "0"
        val replies = ApiServiceHolder.request { ReplyListCall(map)(it) }
        val value = replies.value
        // A transport error or an empty body posts null instead of keeping the old page.
        if (replies.error != null || value == null) {
            model.replies.postValue(null)
        } else {
            if (value.code == 0 && value.data != null) {
                val replyComment = value.data!!.list.toMutableList()
                // Example: list ids [5, 7] with hidden id 7 leave [5].
                replyComment.removeIf(HiddenReplyFilter(model)::invoke)
                replyComment.forEach {
                    if (model.likedReplyIds.contains(it.id)) {
                        it.like = 1
                    }
                }
                if (pageNo == 1) {
                    // The parent comment's like is set from whether id 0 is in likedReplyIds, and
                    // this replaces the server value.
                    value.data!!.comment.like =
                        if (model.likedReplyIds.contains(0L)) 1 else 0
                }
                value.data!!.list = replyComment
                model.replies.postValue(value.data)
            } else {
                model.replies.postValue(null)
            }
        }
    }
}
