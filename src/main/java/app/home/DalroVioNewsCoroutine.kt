package app.home

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.CityNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.api.ApiServiceHolder
import app.news.repository.NewsRepository
import request.CancellationFilter
import request.FlowConfig
import app.deeplink.CoroutineScopes
import app.deeplink.ErrorLogger
import java.util.concurrent.CancellationException

/**
 * Loads one page of followed-city news into tabLiveData, from the network while more pages remain
 * and from the local store otherwise.
 */
internal suspend fun CoroutineScope.dalroVioNewsCoroutine(
    pageIndex: Int,
    viewModel: NewsViewModel,
    cityCode: String,
    cityName: String
) {
    val fetchNews: NewsRepository = viewModel.fetchNews
    try {
        // Page 0 is a refresh, so the paging token and hasMore are reset before the request.
        if (pageIndex == 0) {
            viewModel.token = ""
            viewModel.hasMore = true
        }
        val cityNews: NewsLiveData = NewsLiveData(arrayListOf(), pageIndex)
        // After the last page, nothing is requested and the stored list is shown as it is.
        if (viewModel.hasMore) {
            val requester = ApiServiceHolder.requester
            requester.execute(
                requester.requestFlow { getCityBriefing(CityNewsReq(cityName, cityCode, viewModel.token, 0)) },
                FlowConfig(true, object : CancellationFilter {
                    // On the JVM, coroutine cancellation throws this exception type, so a
                    // cancelled job is not treated as a failure.
                    override fun isCancellation(exception: Throwable): Boolean = exception is CancellationException
                }),
                { cause: Throwable ->
                    // Retry up to three times before falling back to cached news
                    val retry = if (viewModel.page >= 3) {
                        false
                    } else {
                        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                            RetryDalroVioNewsJob(viewModel, cityName, cityCode, pageIndex)
                        }
                        true
                    }
                    if (!retry) {
                        // Resetting the counter gives the next failure sequence its full set of
                        // retries.
                        viewModel.page = 0
                        // Only a failed first page flags no network; later pages just repost what
                        // is stored.
                        if (pageIndex == 0) {
                            cityNews.notifyNoNetwork = true
                            cityNews.noNetWork = true
                            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                                DalroVioNewsLoadTask(viewModel, cityCode, cityNews)
                            }
                        } else {
                            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                                DalroVioNewsPostTask(viewModel, cityCode, cityNews)
                            }
                        }
                    }
                },
                onSuccess@{ pageResponse: PageResponse ->
                    viewModel.token = pageResponse.token
                    viewModel.page = 0
                    // An empty token marks the last page.
                    viewModel.hasMore = pageResponse.token.length > 0
                    if (pageResponse.list.isNullOrEmpty()) {
                        // An empty page that still has a token asks again for the same pageIndex,
                        // now carrying the new token.
                        if (viewModel.hasMore) {
                            viewModel.dalroVioNews(cityName, cityCode, pageIndex)
                            return@onSuccess
                        }
                        // An empty last page rebuilds the list from stored city news so the tab
                        // still gets a value.
                        val newsIds = fetchNews.loadCityPage(cityCode, 20).map { it.newsId }
                        val cachedNews = fetchNews.loadNewsByIds(cityCode, newsIds)
                        val cachedItems: MutableList<NewsModel> = mutableListOf()
                        for (news1 in cachedNews) {
                            // Post objects become NorPostItem; every other type becomes
                            // CommonNewsItem.
                            var item = if (news1.objType == ObjTypeEnum.Post.type) {
                                news1.realPostContent
                                NewsModel.NorPostItem(news1)
                            } else {
                                NewsModel.CommonNewsItem(news1)
                            }
                            cachedItems.add(item)
                        }
                        cityNews.news = cachedItems
                        viewModel.tabLiveData.postValue(cityNews)
                        return@onSuccess
                    }
                    // A refresh drops the stored city entries first so old items don't mix with
                    // the new first page.
                    if (pageIndex == 0) {
                        fetchNews.clearCityNews(cityCode)
                    }
                    // Ids must be reset before the CityNews rows below are built from them.
                    for (newsItem in pageResponse.list) {
                        newsItem.resetNewsId()
                    }
                    fetchNews.saveCityNews(pageResponse.list.map { CityNews(it.newsId, cityCode) })
                    for (newsItem in pageResponse.list) {
                        newsItem.newsType = cityCode
                        newsItem.type = "city"
                        fetchNews.saveNews(newsItem)
                    }
                    val newsList = fetchNews.fetchNewsList(cityCode, pageIndex == 0)
                    val items: MutableList<NewsModel> = mutableListOf()
                    for (news1 in newsList) {
                        var item = if (news1.objType == ObjTypeEnum.Post.type) {
                            news1.realPostContent
                            NewsModel.NorPostItem(news1)
                        } else {
                            NewsModel.CommonNewsItem(news1)
                        }
                        items.add(item)
                    }
                    cityNews.news = items
                    viewModel.tabLiveData.postValue(cityNews)
                }
            )
        } else {
            val newsList: List<News> = fetchNews.fetchNewsList(cityCode, false)
            val items: MutableList<NewsModel> = mutableListOf()
                for (news1 in newsList) {
                        var item = if (news1.objType == ObjTypeEnum.Post.type) {
                                news1.realPostContent
                                NewsModel.NorPostItem(news1)
                        } else {
                                NewsModel.CommonNewsItem(news1)
                        }
                        items.add(item)
                }
            cityNews.news = items
            viewModel.tabLiveData.postValue(cityNews)
        }
    } catch (error: Throwable) {
        error.toString()
        ErrorLogger.logError("getDalroVioNews", error)
    }
}
