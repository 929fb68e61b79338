/*
 * Handles a page of topic news. It sets cityId and topicFlag from the response token, stores the
 * page's news ids and items, and posts the news rows read back from local storage to
 * topicLiveData. An empty page posts an empty list without touching storage.
 */
package app.home

import com.telrenia.android.localnews.model.News
import android.text.TextUtils
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TopicNews
import com.telrenia.android.localnews.network.req.PageResponse
import location.CityLocator

internal class TopicNewsListCoroutine(
    private val viewModel: NewsViewModel,
    private val newsLiveData: NewsLiveData
) {

    suspend operator fun invoke(response: PageResponse<News>) {
        // The located cityId lasts only until the next statement, which overwrites cityId with
        // response.token whatever its value.
        if (TextUtils.isEmpty(viewModel.cityId)) {
            // 兜底获取cityId
            viewModel.cityId = CityLocator.getServiceCityId()
        }
        val topicId = response.topicId
        viewModel.cityId = response.token
        // topicFlag is true only when the response carried a non-empty token.
        viewModel.topicFlag = !TextUtils.isEmpty(response.token)
        val newList = response.list?.size ?: 0

        val localFlag = viewModel.localFlag
        newsLiveData.loadKey = response.nextPage

        if (response.list.isNullOrEmpty()) {
            newsLiveData.news = arrayListOf()
            viewModel.topicLiveData.postValue(newsLiveData)
            return
        }
        // 刷新topic表
        response.list?.map {
            TopicNews(it.newsId)
        }?.apply {
            viewModel.repository.saveTopicNews(this)
            StringBuilder("topicNews getTopicNewsList 本地 size=")
                .append(viewModel.repository.db.topicNewsDao().getAllTopics().size).append(' ')
        }

        // Each item gets the page's topicId, its mediaId as newsType and the type topic before it
        // is saved.
        response.list?.map {
            it.topicId = topicId
            it.newsType = it.mediaId.toString()
            it.type = "topic"
            viewModel.repository.saveNews(it)
        }

        // 本地取出新闻列表
        viewModel.repository.db.newsDao().queryAllNews().map {
            NewsModel.CommonNewsItem(it)
        }.apply {
            newsLiveData.news = this
            viewModel.topicLiveData.postValue(newsLiveData)
        }
    }
}
