/*
 * Fetches popup recommendations for a news item and posts one chosen item to the view model.
 * invoke gets the read news ids from the repository and builds a request flow for
 * getPopupRecommendNews. It hands that flow to ApiServiceHolder.execute with a cancellation
 * filter, a shared error handler and PopupNewsLoader as the success handler.
 */
package app.newsdetail2

import app.api.ApiServiceHolder
import app.popup.PopNewsManager
import request.CancellationFilter
import request.FlowConfig
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PopRecommendType
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class PopupRecommendFetcher(
    private val viewModel: NewsDetailViewModel,
    private val news: News
) : suspend (CoroutineScope) -> Unit {
    // getPopupRecommendNews
    override suspend fun invoke(scope: CoroutineScope) {
        val readerIds = viewModel.repository.getReadNewsIds()
        readerIds.toString()
        val flow = ApiServiceHolder.requestFlow {
            // The request carries the current news id, category and object type with the read ids,
            // under the NEW_DETAIL popup type.
            getPopupRecommendNews(
                PopRecommendNewsReq(
                    news.newsId,
                    news.categoryId,
                    PopRecommendType.NEW_DETAIL.type,
                    readerIds,
                    news.objType
                )
            )
        }
        ApiServiceHolder.execute(
            flow,
            FlowConfig(true, CancellationFilter()),
            ErrorLogger.instance,
            PopupNewsLoader(viewModel)
        )
    }

    /**
     * Posts the popup news picked from the response, if there is one.
     */
    class PopupNewsLoader(private val viewModel: NewsDetailViewModel) : suspend (PageResponse<News>) -> Unit {
        override suspend fun invoke(response: PageResponse<News>) {
            // PopNewsManager chooses from the response list with Detail as the source.
            val fetchedNews = PopNewsManager.fetchPopRecommend(response.list, "Detail")
            // A null choice posts nothing, so observers keep whatever newsLive already held.
            if (fetchedNews != null) {
                viewModel.newsLive.postValue(fetchedNews)
            }
        }
    }

    /**
     * Matches cancellation exceptions.
     */
    class CancellationFilter : request.CancellationFilter {
        override fun isCancellation(e: Throwable): Boolean {
            // Kotlin's coroutine CancellationException is this same class on the JVM, so coroutine
            // cancellation matches here too.
            return e is CancellationException
        }
    }

    class ErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.toString()
        }

        companion object {
            /**
             * A single shared instance is passed to every fetch instead of a new one each time.
             */
            val instance = ErrorLogger()
        }
    }
}
