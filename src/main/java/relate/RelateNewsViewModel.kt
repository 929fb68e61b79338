/*
 * Fetches related news page by page and keeps the ids of fetched items in a local table, so the
 * posted list holds every page loaded so far. The query field carries the page token between
 * calls, and firstLoad says whether another page may be requested. A failed first page falls back
 * to the stored rows.
 */
package relate

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.RelateNews
import com.telrenia.android.localnews.network.req.PageResponse
import app.event.NewsFeedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.deeplink.CoroutineScopes

class RelateNewsViewModel : NewsFeedViewModel() {
    fun loadNewsFeed(newsId: Long) {
        // Nothing more to load once the server stops returning a page token
        if (!firstLoad) {
            return
        }
        // Ignores calls while a request is still running, so the same page is not fetched twice.
        if (job?.isActive == true) {
            return
        }
        job = viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            val flow = ApiServiceHolder.requestFlow {
                val param = hashMapOf<String, Any?>()
                param["token"] = query
                param["news_id"] = newsId
                relatedNews(param)
            }.catch {
                // On a failed first page, show what is stored locally
                if (TextUtils.isEmpty(query)) {
                    newsFeed(null)
                }
            }
            ApiServiceHolder.request(flow) {
                newsFeed(it)
            }
        }
    }

    private suspend fun newsFeed(
        socialFeedResult: PageResponse<News>?
    ) {
        val newsList = ArrayList<NewsModel>()
        socialFeedResult?.let {
            // This is checked before query is replaced by the new token below, so the table is
            // emptied only when the first page arrives. For example, query "" clears the table and
            // stores token "abc", while the next call with "abc" appends.
            if (TextUtils.isEmpty(query)) {
                db.relateNewsDao().run {
                    clearAll()
                    deleteAll()
                }
            }
            if (TextUtils.isEmpty(socialFeedResult.token)) {
                firstLoad = false
            } else {
                firstLoad = true
                query = socialFeedResult.token
            }
            socialFeedResult.list?.run {
                val relateNews = mutableListOf<RelateNews>()
                map { relateNews.add(RelateNews(it.newsId)) }
                db.relateNewsDao().insertAll(relateNews)
            }
        }
        socialFeedResult?.list?.apply {
            val newsModels = mutableListOf<News>()
            for (news in this) {
                news.newsType = news.mediaId.toString()
                news.type = "relate_news"
                repository.saveNews(news)
                newsModels.add(news)
            }
        }
        // Reads every stored related item rather than only this page. postValue is used because
        // this runs on the IO dispatcher.
        val relateSource =
            db.relateNewsDao().getRelateNews("relate_news")
        for (newsSimple in relateSource) {
            newsList.add(NewsModel.CommonSmallItem(newsSimple))
        }
        this@RelateNewsViewModel.newsList.postValue(newsList)
    }
}
