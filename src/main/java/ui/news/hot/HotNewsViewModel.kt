/*
 * Loads hot news pages from the API, stores them through NewsRepository, and posts the
 * repository's full news list to newsLiveData. Mode 0 resets pageToken and clears stored top news
 * before inserting; other modes continue from the token the last response returned. An error
 * result or an empty page posts an empty list instead.
 */
package ui.news.hot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.api.ApiServiceHolder
import app.deeplink.CoroutineScopes
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.TopNews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HotNewsViewModel : ViewModel() {

    val newsLiveData = MutableLiveData<List<News>>()

    private val repository: NewsRepository =
        NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.context))

    private var pageToken: String = ""
    var isRefresh: Boolean = true
    private val seenIds: ArrayList<Long> = ArrayList()
    private var loadJob: Job? = null

    // mode 为 0 时从头刷新并清空旧的热门新闻，否则用 pageToken 加载下一页
    fun loadTopNews(mode: Int) {
        // Only one load runs at a time; a call made while a load is active is dropped.
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch(Dispatchers.Default + CoroutineScopes.errorHandler) {
            seenIds.clear()
            if (mode == 0) {
                pageToken = ""
                isRefresh = true
            } else {
                // With no saved token there is no next page to request, so nothing is posted.
                if (pageToken.isEmpty()) return@launch
                isRefresh = false
            }
            val resultWrapper = ApiServiceHolder.request { api ->
                val params = HashMap<String, Any?>()
                params["token"] = pageToken
                params["scene"] = 0
                api.getHotNews(params)
            }
            val response = resultWrapper.data
            if (resultWrapper.error != null || response == null) {
                newsLiveData.postValue(ArrayList())
                return@launch
            }
            val data = response.data
            val newsList = data?.list
            // The next page's token is saved even when the list is empty; a missing token becomes
            // empty and ends paging.
            pageToken = data?.token ?: ""
            if (newsList.isNullOrEmpty()) {
                newsLiveData.postValue(ArrayList())
                return@launch
            }
            if (mode == 0) {
                repository.db.withTransaction {
                    repository.clearTopNews()
                }
            }
            // Ids are reset before the TopNews rows are built, so the rows use the ids read after
            // the reset.
            newsList.forEach { it.resetNewsId() }
            repository.insertTopNews(newsList.map { TopNews(it.newsId) })
            newsList.forEach { news ->
                news.newsType = news.mediaId.toString()
                news.type = "top"
                repository.updateNews(news)
            }
            // Posts everything getAll returns, not just this page.
            newsLiveData.postValue(repository.getAll())
        }
    }
}
