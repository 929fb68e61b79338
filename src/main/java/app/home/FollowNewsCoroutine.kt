/*
 * Loads one page of followed news for a NewsViewModel and posts it through newsLiveData. On
 * success the page is stored in newsRepository and the posted list is read back from that
 * repository, so it can hold more than this page. When there is no network, page 1 falls back to
 * FollowNewsOfflineCoroutine and later pages post an empty result marked offline.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageReq
import request.FlowConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.deeplink.CoroutineErrorHandler
import app.deeplink.ErrorLogger

class FollowNewsCoroutine(val pageNum: Int, val that: NewsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val data = NewsLiveData(ArrayList(), pageNum)
            val requester = ApiServiceHolder.requester
            requester.collectRequest(
                requester.requestFlow { getFollowNews(PageReq(pageNum, 20)) },
                FlowConfig(true, CancellationExceptionFilter()),
                {
                    // Page 1 hands off to the offline loader with notifyNoNetwork set, while later
                    // pages post an empty list flagged noNetWork and leave hasMore true so paging
                    // can go on.
                    if (pageNum == 1) {
                        data.notifyNoNetwork = true
                        that.viewModelScope.launch(
                            Dispatchers.IO + CoroutineErrorHandler,
                            block = FollowNewsOfflineCoroutine(that, data)
                        )
                    } else {
                        data.noNetWork = true
                        that.hasMore = true
                        data.news = ArrayList()
                        that.newsLiveData.postValue(data)
                    }
                }
            ) { response ->
                if (pageNum == 1) {
                    // Only the first page clears stored follow entries, so the query below starts
                    // from fresh data.
                    that.newsRepository.clearFollowNews()
                }
                // more pages exist while the server reports a next page other than the current one
                that.hasMore = response.nextPage != pageNum
                // An empty page is still posted, with nextPage as its loadKey.
                if (response.list.isNullOrEmpty()) {
                    data.news = ArrayList()
                    data.loadKey = response.nextPage
                    that.newsLiveData.postValue(data)
                    return@collectRequest
                }
                that.newsRepository.insertFollowNews(response.list.map { FollowNews(it.newsId, it.mediaId) })
                response.list.map { news ->
                    news.newsType = news.mediaId.toString()
                    news.type = "follow"
                    that.newsRepository.insertNews(news)
                }
                val items = ArrayList<NewsModel>()
                // The items come from the repository query rather than from this response, so
                // after page 2 they cover pages 1 and 2; the inserts above must run first.
                items.addAll(that.newsRepository.queryFollowNews().map { NewsModel.CommonNewsItem(it) })
                // For example, pageNum 3 with nextPage 3 makes hasMore false, so a bottom item
                // ends the list.
                if (!that.hasMore) {
                    items.add(NewsModel.BottomItem(""))
                }
                data.news = items
                data.loadKey = response.nextPage
                that.newsLiveData.postValue(data)
            }
        } catch (e: Throwable) {
            ErrorLogger.logError("followNews", e)
        }
    }
}
