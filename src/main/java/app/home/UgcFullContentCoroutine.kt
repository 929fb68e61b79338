/*
 * Loads one UGC news item by id for NoticeViewModel, preferring the stored copy. A stored item
 * goes straight to newsLiveData; otherwise the loading flag is raised and the detail is fetched. A
 * fetched item is marked as a Post, saved, then read back from the repository. Failure or an empty
 * response posts null.
 */
package app.home

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException
import request.CancellationFilter
import request.FlowConfig
class UgcFullContentCoroutine( private val viewModel: NoticeViewModel, private val newsId: Long ) {

    suspend operator fun invoke(){ 
        val localNews = viewModel.noticeRepo.getNewsById(newsId)
        if (localNews != null) {
            viewModel.newsLiveData.postValue(localNews)
        } else {
            viewModel.loadingState.postValue(true)

            val client = ApiServiceHolder.client
            // The id is sent as a string under news_id.
            val flow = client.requestFlow { getUgcDetailInfo(hashMapOf<String, Any?>("news_id" to newsId.toString())) }
            client.request(flow, FlowConfig(true, CancellationFilter { t ->
                return@CancellationFilter t is CancellationException
            }), {
                // The failure path clears loading before posting null, as the success path does.
                viewModel.loadingState.postValue(false)
                viewModel.newsLiveData.postValue(null)
            }) { t ->
                viewModel.loadingState.postValue(false)
                val news = t.news
                if (news != null) {
                    news.objType = ObjTypeEnum.Post.type
                    viewModel.noticeRepo.insertNews(news)
                    // The read-back uses the newsId from the response, not the requested one.
                    viewModel.newsLiveData.postValue(viewModel.noticeRepo.getNewsById(news.newsId))
                } else {
                    viewModel.newsLiveData.postValue(null)
                }


            }
        }
    }
}
