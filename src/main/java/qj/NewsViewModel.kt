/*
 * Loads news over the network and hands results to the view model's LiveData fields. Open-screen
 * news saves its token and titles in MMKV. Category news is paged by a continuation token stored
 * on the view model; each page is written to the repository, read back from it, and posted to
 * localLiveData. Paging state lives on the view model (preferenceToken, preferenceHasMore,
 * preferenceRetryCount), so a page-0 load must come before later pages because page 0 resets that
 * state. When a request fails, fallback callbacks either launch a retry task or serve cached data.
 */
package qj

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.tencent.mmkv.MMKV
import g8.ApiRepository
import request.CancellationFilter
import request.FlowConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.deeplink.CoroutineScopes
import app.deeplink.ErrorLogger
import app.deeplink.MmkvStore
import java.util.concurrent.CancellationException

class NewsViewModel : ViewModel() {

    /**
     * 拉取开屏新闻的token和标题
     */
    private class OpenScreenNewsFetcher(
        val fromRetry: Boolean,
        val viewModel: NewsViewModel
    ) {
        /**
         * Requests open-screen news once. A null response or null data counts as failure and takes
         * the retry branch.
         */
        suspend fun run() {
            val enqueue = ApiRepository.request(ApiServiceHolder.api) {
                getOpenNews(HashMap())
            }
            val body = enqueue.value as BaseResponse<PageResponse<News>>?
            val data: PageResponse<News>? = body?.data
            if (data != null) {
                val token = data.token
                try {
                    // An exception from encode is caught here, so the title list below is still
                    // written.
                    MMKV.defaultMMKV().encode("key_for_open_screen_token", token)
                } catch (e: Exception) {
                    e.toString()
                }
                // If the list is null, the titles stored earlier are kept.
                data.list?.let { newsList ->
                    val item: List<String> = newsList.map { news: News ->
                        news.showTitle
                    }
                    MmkvStore.putStringList("key_for_open_screen_title_list", item)

                }
            } else {
                // fromRetry allows one retry only. A first call with false waits 5000 ms and calls
                // getOpenScreenNews(true); if that attempt also fails, it stops.
                if (!fromRetry) {
                    // 失败后等待5秒重试一次
                    delay(5000L)
                    viewModel.getOpenScreenNews(true)

                }
            }
        }
    }

    private class CancelRetryFilter : CancellationFilter {
        /**
         * Returns true only for CancellationException, which this filter treats as cancellation
         * rather than a failure to handle.
         */
        override fun isCancellation(error: Throwable): Boolean {
            return error is CancellationException
        }
    }

    private class NewsCancelRetryFilter : CancellationFilter {
        /**
         * Same rule as CancelRetryFilter: only CancellationException counts as cancellation.
         */
        override fun isCancellation(error: Throwable): Boolean {
            return error is CancellationException
        }
    }

    private class NewsListEmitter(val viewModel: NewsViewModel) : FlowCollector<List<News>> {
        override suspend fun emit(value: List<News>) {
            // postValue allows this emit to run off the main thread.
            viewModel.newsListLiveData.postValue(value)
        }
    }

    /**
     * 无网兜底
     */
    private class NoNetworkFallback(val viewModel: NewsViewModel, val data: NewsLiveData) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // An empty newsToken means no page has loaded yet. In that case the no-network flags
            // are set and cached news is loaded on the IO dispatcher.
            if (TextUtils.isEmpty(viewModel.newsToken)) {
                data.noNetWork = true
                data.notifyNoNetwork = true
                viewModel.viewModelScope.launch(
                    Dispatchers.IO + CoroutineScopes.errorHandler,
                    block = CachedNewsTask(viewModel, data)
                )
            } else {

                // A later page failed, so hasMore is kept true and an empty page is posted instead
                // of cache.
                viewModel.newsHasMore = true
                data.news = arrayListOf()
                viewModel.newsLiveData.postValue(data)
                return
            }
            return
        }
    }

    /**
     * 偏好新闻无网兜底：先重试，重试次数用完后再读缓存
     */
    private class PreferenceNoNetworkFallback(
        val viewModel: NewsViewModel,
        val category: NewsCategory,
        val page: Int,
        val data: NewsLiveData
    ) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // With preferenceRetryCount at 0, 1 or 2, a PreferenceNewsRetryTask is launched and
            // nothing is posted now. At 3 or more, retried is false and the cache path below runs.
            val retried = if (viewModel.preferenceRetryCount >= 3) {
                false
            } else {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO + CoroutineScopes.errorHandler,
                    block = PreferenceNewsRetryTask(viewModel, category)
                )
                true
            }
            if (!retried) {
                // Resetting the count gives the next failing load its own retries.
                viewModel.preferenceRetryCount = 0
                // Only the first page falls back to cache. Later pages post an empty list with
                // hasMore left true.
                if (page == 0) {
                    data.noNetWork = true
                    data.notifyNoNetwork = true
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO + CoroutineScopes.errorHandler,
                        block = CachedPreferenceNewsTask(viewModel, category, data)
                    )
                } else {
                    viewModel.preferenceHasMore = true
                    data.news = arrayListOf()
                    viewModel.localLiveData.postValue(data)
                }
            }
        }
    }

    /**
     * page: Int: 页码
     */
    private class PreferenceNewsLoader(
        val page: Int,
        val viewModel: NewsViewModel,
        val category: NewsCategory,
    ) {
        suspend fun run() {

            // Page 0 clears the token and hasMore, so the request starts from the beginning.
            if (page == 0) {
                viewModel.preferenceToken = ""
                viewModel.preferenceHasMore = true
            }

            // After the last page (hasMore false), no request is made and the repository is read
            // instead.
            if (viewModel.preferenceHasMore) {

                try {
                    val liveData = NewsLiveData(arrayListOf(), page)

                    val flow = ApiRepository.requestFlow(ApiServiceHolder.api) {
                        // The request sends the token from the previous page, or an empty token on
                        // page 0.
                        categoryNews(PreferenceNewsReq(category.id, viewModel.preferenceToken))
                    }
                    // The trailing lambda handles a successful PageResponse. Failures go to
                    // PreferenceNoNetworkFallback with this page's liveData.
                    ApiServiceHolder.api.collectFlow(
                        flow,
                        FlowConfig(true, CancelRetryFilter()),
                        PreferenceNoNetworkFallback(viewModel, category, page, liveData)
                    ) { t: PageResponse<News> ->

                        viewModel.preferenceRetryCount = 0
                        viewModel.preferenceToken = t.token
                        // A null or empty token means the last page. For example, a token of ""
                        // makes hasMore false, so a BottomItem is appended below.
                        viewModel.preferenceHasMore = !viewModel.preferenceToken.isNullOrEmpty()
                        category.id
                        category.name
                        t.list?.size
                        viewModel.preferenceHasMore

                        liveData.loadKey = t.nextPage
                        // An empty page posts an empty list and returns before any repository
                        // write.
                        if (t.list.isNullOrEmpty()) {
                            liveData.news = arrayListOf()

                            viewModel.localLiveData.postValue(
                                liveData
                            )
                            return@collectFlow
                        }

                        val preferenceNewsList = mutableListOf<PreferenceNews>()
                        // IDs are reset before mapping, so the collected newsIds and
                        // PreferenceNews rows use the reset values.
                        t.list.forEach { it.resetNewsId() }


                        val list = t.list.map { t ->
                            (t.newsId).also {
                                preferenceNewsList.add(
                                    PreferenceNews(
                                        it,
                                        category.id,
                                        category.name
                                    )
                                )
                            }
                        }

                        // The first page is compared with the cache. Example: 10 items fetched,
                        // and up to 10 cached entries loaded, of which 7 IDs appear in the fetch,
                        // gives newCount 3. An empty cache counts all 10. The category's
                        // preference rows are then deleted, so this page replaces them.
                        if (page == 0) {
                            // 与缓存对比，统计本次刷新的新增条数
                            val entities = viewModel.repository.loadPreferenceNews(t.list.size)
                            val newCount = if (entities.isEmpty()) {
                                t.list.size
                            } else {
                                list.size - entities.count { list.contains(it.newsId) }
                            }

                            if (newCount > 0) {
                                NewsRefreshEvent.onEvent(newCount, category.name)

                            }
                            viewModel.repository.deletePreferenceNews(category.id)
                        }
                        preferenceNewsList.size
                        // Preference rows are inserted for every page. On page 0 this happens
                        // after the delete above.
                        viewModel.repository.insertPreferenceNews(preferenceNewsList)



                        // Each item is tagged with its media ID as newsType and the category name
                        // as type before it is stored.
                        t.list.forEach {
                            it.newsType = it.mediaId.toString()
                            it.type = category.name
                            viewModel.repository.insertNews(it)
                        }

                        // The posted list is read back from the repository, not taken from t.list.
                        // The page==0 flag is passed to loadCategoryNews.
                        val newsList2 = viewModel.repository.loadCategoryNews(page == 0, category.name)

                        val newsModes = newsList2.map { t ->
                            if (t.objType == ObjTypeEnum.Post.type) {
                                t.realPostContent
                                NewsModel.NorPostItem(t)
                            } else {
                                NewsModel.CommonNewsItem(t)
                            }
                        }
                        newsModes.size
                        val news = ArrayList<NewsModel>()
                        news.addAll(newsModes)
                        // The BottomItem is added only when no further page exists.
                        if (!viewModel.preferenceHasMore) {
                            news.add(NewsModel.BottomItem(""))
                        }
                        liveData.news = news

                        viewModel.localLiveData.postValue(liveData)

                    }
                } catch (t: Throwable) {
                    // Exceptions thrown while collecting are logged, and run returns without
                    // posting anything.
                    ErrorLogger.log("getPreferenceNews", t)
                    return
                }
            } else {

                // This is the no-more-pages path. It builds the page from stored category news,
                // sets loadKey to the requested page, and keeps hasMore false.
                val news = arrayListOf<NewsModel>()
                val liveData = NewsLiveData(arrayListOf(), page)
                val list = viewModel.repository.loadCategoryNews(
                    page == 0, category.name
                )

                news.addAll(
                    list.map {
                        if (it.objType == ObjTypeEnum.Post.type) {
                            it.realPostContent
                            NewsModel.NorPostItem(it)
                        } else NewsModel.CommonNewsItem(
                            it
                        )
                    })

                liveData.news = news

                liveData.loadKey = page
                viewModel.preferenceHasMore = false

                viewModel.localLiveData.postValue(
                    liveData
                )
            }

        }
    }




}
