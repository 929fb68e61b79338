/*
 * Finds one news item by id and publishes it through the view model's fullNews stream. A local
 * repository hit is posted at once. On a miss, loading is raised and election detail info is
 * requested through the API service. A successful response is tagged as Discuss, stored, read back
 * from the database and posted. A failure or an empty payload posts null, so observers can tell a
 * failed lookup from a found item.
 */
package mycontent

import app.api.ApiServiceHolder
import app.api.LocalNewsApi
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import kotlinx.coroutines.flow.Flow
import request.CancellationFilter
import request.FlowConfig
import java.util.concurrent.CancellationException

/**
 * Full content news loader
 */
 class FullContentNewsLoader(
    private val viewModel: MyContentCommentViewModel,
    private val newsId: Long
) {
    suspend fun load() {
        val news = viewModel.repository.getNewsById(newsId)
        if (news != null) {
            viewModel.fullNews.postValue(news)
        } else {
            // Call details API
            viewModel.loading.postValue(true)
            
            ApiServiceHolder.apiService.execute(
                flow = ApiServiceHolder.apiService.requestFlow { NewsIdRequestBuilder(newsId)(it) },
                config = FlowConfig(true, CancellationPredicate()),
                onError = FullContentErrorHandler(viewModel),
                onSuccess = DiscussNewsLoader(viewModel)::load
            )
        }
    }
    
    /**
     * Counts a throwable as cancellation only when it is
     * java.util.concurrent.CancellationException, which coroutine cancellation exceptions extend
     * on the JVM.
     */
    private class CancellationPredicate : CancellationFilter {
        override fun isCancellation(throwable: Throwable): Boolean {
            return throwable is CancellationException
        }
    }
    
    private class FullContentErrorHandler(
        private val viewModel: MyContentCommentViewModel
    ) : (Throwable) -> Unit {
        /**
         * Lowers loading before posting null, so observers drop the progress state and then treat
         * the lookup as failed.
         */
        override fun invoke(throwable: Throwable) {
            viewModel.loading.postValue(false)
            viewModel.fullNews.postValue(null)
        }
    }
    
    private class DiscussNewsLoader(
        private val viewModel: MyContentCommentViewModel
    ) {
        suspend fun load(discuss: ElectionDetailInfoRsp) {
            viewModel.loading.postValue(false)
            
            // The news is tagged as Discuss before insertion, so the stored row carries that type.
            discuss.news?.let { news ->
                news.objType = ObjTypeEnum.Discuss.type
                viewModel.repository.insertNews(news)
                
                // Query from local again
                val result = viewModel.repository.getNewsById(news.newsId)
                // Posts the row as the database returns it, which may itself be null if the read
                // finds nothing.
                viewModel.fullNews.postValue(result)
            } ?: run {
                viewModel.fullNews.postValue(null)
            }
        }
    }
    
    private class NewsIdRequestBuilder(
        private val newsId: Long
    ) : (LocalNewsApi) -> Flow<BaseResponse<ElectionDetailInfoRsp>> {
        /**
         * The id is sent as a decimal string under the news_id key; for example, 42 becomes "42".
         */
        override fun invoke(api: LocalNewsApi): Flow<BaseResponse<ElectionDetailInfoRsp>> {
            return api.getElectionDetailInfo(
                hashMapOf<String, Any?>("news_id" to newsId.toString())
            )
        }
    }
}
