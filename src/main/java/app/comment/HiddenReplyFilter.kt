/*
 * A predicate that is true for replies whose id is in the model's hiddenReplyIds. It is used with
 * removeIf to drop them.
 */
package app.comment

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

class HiddenReplyFilter(
    private val model: RepliesListModel
) : (ReplyComment) -> Boolean {
    override fun invoke(comment: ReplyComment): Boolean =
        model.hiddenReplyIds.contains(comment.id)
}
