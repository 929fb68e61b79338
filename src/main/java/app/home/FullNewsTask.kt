/*
 * Loads one news item for NoticeViewModel, first from noticeRepo and otherwise from the network. A
 * stored item is posted at once and no request is made. On a fetch, loadingState goes true and
 * then false on either outcome, and newsLiveData gets null on error or an empty response, or the
 * saved item on success.
 */
package app.home

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import request.CancellationFilter
import request.FlowConfig
import java.util.concurrent.CancellationException

/**
 * Fetches the full content of a news item by newsId.
 * Returns cached news if available, otherwise fetches from network.
 */
suspend fun NoticeViewModel.getNewsFullContentNews(newsId: Long) {
    var news = noticeRepo.getNewsById(newsId)

    if (news != null) {
        newsLiveData.postValue(news)
        return
    }

    loadingState.postValue(true)
    ApiServiceHolder.collectWithConfig(
        ApiServiceHolder.requestFlow { getNewsInfoFlow(FullNewsReq(newsId)) },
        FlowConfig(true, object : CancellationFilter {
            override fun isCancellation(e: Throwable): Boolean {
                // Marks only CancellationException as cancellation in the FlowConfig passed to
                // collectWithConfig.
                return e is CancellationException
            }
        }),
        {
            loadingState.postValue(false)
            newsLiveData.postValue(null)
        }
    ) { value: NewsInfoRsp ->
        loadingState.postValue(false)
        val fetchedNews = value.news
        if (fetchedNews == null) {
            newsLiveData.postValue(null)
        } else {
            fetchedNews.detailNewsSetContent()
            noticeRepo.saveNews(fetchedNews)
            // Re-reads after saving, so the posted item is the copy held by the repository rather
            // than the response object.
            news = noticeRepo.getNewsById(newsId)
            newsLiveData.postValue(news)
        }
    }
}
