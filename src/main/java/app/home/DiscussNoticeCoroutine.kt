/*
 * Resolves one notice's news into newsLiveData, reading noticeRepo first and falling back to the
 * server's election detail.
 */
package app.home

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException
import request.CancellationFilter
import request.FlowConfig

/** Opens a discussion notice: the stored copy, else its election detail from the server. */
class DiscussNoticeCoroutine(private val viewModel: NoticeViewModel, private val newsId: Long) {

    suspend operator fun invoke() {
        val localNews = viewModel.noticeRepo.getNewsById(newsId)
        // A stored copy is posted at once, with no loading state and no request.
        if (localNews != null) {
            viewModel.newsLiveData.postValue(localNews)
            return
        }
        viewModel.loadingState.postValue(true)
        val client = ApiServiceHolder.client
        val flow = client.requestFlow { getElectionDetailInfo(hashMapOf<String, Any?>("news_id" to newsId.toString())) }
        // On failure loading ends and null is posted, so observers must treat null as not found.
        client.request(flow, FlowConfig(true, CancellationFilter { it is CancellationException }), {
            viewModel.loadingState.postValue(false)
            viewModel.newsLiveData.postValue(null)
        }) { rsp ->
            viewModel.loadingState.postValue(false)
            val news = rsp.news
            if (news != null) {
                // The fetched news is stored as a Discuss item and then read back by its id, so
                // both paths post the repository's copy.
                news.objType = ObjTypeEnum.Discuss.type
                viewModel.noticeRepo.insertNews(news)
                viewModel.newsLiveData.postValue(viewModel.noticeRepo.getNewsById(news.newsId))
            } else {
                viewModel.newsLiveData.postValue(null)
            }
        }
    }
}
