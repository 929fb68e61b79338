package app.dialog

import app.api.ApiServiceHolder
import app.deeplink.ViewUtils
import eventbus.post
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the caller's scope. Only the request and the database update switch to IO, so toasts and
 * dismiss calls stay on the calling thread.
 */
internal suspend fun DelCommentDialog.delComment() {
    val loadingDialog = viewModel
    loadingDialog.show(parentFragmentManager)
    NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionNotComment)
    val result = withContext(Dispatchers.IO) {
        val params = HashMap<String, String>()
        params["obj_type"] = objType.toString()
        params["news_id"] = news.newsId.toString()
        params["comment_id"] = commentId.toString()
        params["reply_id"] = replyId.toString()
        ApiServiceHolder.safeApiCall { deleteComment(params) }
    }
    val response = result.data
    val error = result.error
    // The loading dialog is dismissed before any outcome check, so it also closes on both failure
    // paths.
    loadingDialog.dismiss()
    if (error != null || response == null) {
        ViewUtils.showToast(R.string.App_Common_Action_Fail)
        return
    }
    // Success needs code 0 (the answer carries no payload). Anything else shows the failure toast
    // and leaves the local count untouched.
    if (response.code != 0) {
        ViewUtils.showToast(R.string.App_Common_Action_Fail)
        return
    }
    ViewUtils.showToast(R.string.App_Common_Action_Success)
    withContext(Dispatchers.IO) {
        // The count is adjusted only when the news is stored; a count of 5 becomes 4. With no row,
        // nothing local changes.
        newsDb.getBookmarkDao().findNewsByNewsId(news.newsId)?.let { newsSummaryEntity ->
            newsSummaryEntity.commentCountAdd(-1)
            newsDb.getBookmarkDao().updateNews(newsSummaryEntity)
        }
    }
    // Posted only after the local count has been written.
    DelCommentEvent(
        newsId = news.newsId,
        commentId = commentId,
        replayCommentId = replyId
    ).post()
    dismiss()
}
