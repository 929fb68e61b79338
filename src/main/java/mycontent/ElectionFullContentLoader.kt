/*
 * Loads the full news item behind an election discussion entry and publishes it through the view
 * model's fullNews LiveData. A copy already in the repository is posted directly. Otherwise
 * loading is switched on and the election detail request runs through the shared requester. On
 * success its news is tagged as a discussion, saved, and read back from the repository before
 * being posted. On failure, or when the response has no news, null is posted and loading is
 * switched off.
 */
package mycontent

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException
import request.CancellationFilter
import request.FlowConfig
class ElectionFullContentLoader(private val viewModel: MyContentPostViewModel, private val newsId: Long) {

    /**
     * The fragment launches this on Dispatchers.IO, so every LiveData update here uses postValue
     * rather than setting value directly.
     */
    suspend fun load() {
        val dbContent = viewModel.repository.getNewsById(newsId)
        when {
            dbContent != null -> {
                viewModel.fullNews.postValue(dbContent)
            }
            else -> {
                viewModel.loading.postValue(true)
                val requester = ApiServiceHolder.requester
                requester.collectRequest(
                    requester.requestFlow {
                        getElectionDetailInfo(hashMapOf<String, Any?>("news_id" to newsId.toString()))
                    },
                    config = FlowConfig(
                        logEnable = true,
                        cancellationFilter = object : CancellationFilter {
                            override fun isCancellation(throwable: Throwable): Boolean {
                                // Any java.util.concurrent.CancellationException, which on the JVM
                                // includes coroutine cancellation, is classed as a cancellation
                                // rather than an error.
                                return throwable is CancellationException
                            }
                        }
                    ),
                    onError = {
                        viewModel.loading.postValue(false)
                        viewModel.fullNews.postValue(null)
                    },
                    onSuccess = {
                        viewModel.loading.postValue(false)
                        val news = it.news
                        if (news == null) {
                            viewModel.fullNews.postValue(null)
                        } else {
                            // The objType set here is saved with the news, and the fragment passes
                            // it on when opening the detail screen. The saved copy is then re-read
                            // by the response's own newsId, so observers get the repository's
                            // version rather than the raw response.
                            news.objType = ObjTypeEnum.Discuss.type
                            viewModel.repository.saveNews(news)
                            val newsFromDb = viewModel.repository.getNewsById(news.newsId)
                            viewModel.fullNews.postValue(newsFromDb)
                        }
                    }
                )
            }
        }
    }
}
