package app.home

import api.APIServiceHolder
import com.telrenia.android.localnews.network.rsp.BaseResponse
import flow.RepositoryResponse
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//评论提醒
suspend fun NoticeViewModel.setCommentRemind(
    commentId: Long,
    replyId: Long,
    commentType: Int,
    objType: Int,
    newsId: Long,
    flag: Boolean
) {
    loadingState.postValue(true)
    val httpRsp: RepositoryResponse<BaseResponse?> = withContext(Dispatchers.IO) {
        if (commentType == 1 || commentType == 2 || commentType == 3) {
            val params = HashMap<String, String>()
            params["obj_type"] = objType.toString()
            params["news_id"] = newsId.toString()
            params["comment_id"] = commentId.toString()
            params["reply_id"] = replyId.toString()
            params["notice_flag"] = if (flag) "1" else "0"
            APIServiceHolder.requestData { getCommentRemind(params) }
        } else {
            val params = HashMap<String, String>()
            params["obj_type"] = objType.toString()
            params["news_id"] = newsId.toString()
            params["notice_flag"] = if (flag) "1" else "0"
            APIServiceHolder.requestData { getContentRemind(params) }
        }
    }
    loadingState.postValue(false)
    if (httpRsp.error != null) {
        statusLiveData.postValue(Triple(false, commentId, replyId))
        return
    }
    if (httpRsp.value == null || httpRsp.value.code != 0 || httpRsp.value.data == null) {
        statusLiveData.postValue(Triple(false, commentId, replyId))
        return
    }
    statusLiveData.postValue(Triple(true, commentId, replyId))
}
