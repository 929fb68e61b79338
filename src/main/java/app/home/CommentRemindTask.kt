package app.home

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.rsp.BaseResponse
import coroutinehttp.ApiResult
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
    val httpRsp: ApiResult<out BaseResponse<Void>?> = withContext(Dispatchers.IO) {
        if (commentType == 1 || commentType == 2 || commentType == 3) {
            val params = HashMap<String, String>()
            params["obj_type"] = objType.toString()
            params["news_id"] = newsId.toString()
            params["comment_id"] = commentId.toString()
            params["reply_id"] = replyId.toString()
            params["notice_flag"] = if (flag) "1" else "0"
            ApiServiceHolder.request { setCommentTimer(params) }
        } else {
            val params = HashMap<String, String>()
            params["obj_type"] = objType.toString()
            params["news_id"] = newsId.toString()
            params["notice_flag"] = if (flag) "1" else "0"
            ApiServiceHolder.request { setContentRemind(params) }
        }
    }
    loadingState.postValue(false)
    if (httpRsp.error != null) {
        statusLiveData.postValue(Triple(false, commentId, replyId))
        return
    }
    if (httpRsp.data == null || httpRsp.data.code != 0) {
        statusLiveData.postValue(Triple(false, commentId, replyId))
        return
    }
    statusLiveData.postValue(Triple(true, commentId, replyId))
}
