/*
 * Loads a city's first news page into the given NewsLiveData and posts it to tabLiveData. Up to 20
 * city entries are read and their ids resolved to full news. Each item is then wrapped by its type
 * before the status fields are written.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum

class DalroVioNewsLoadTask(private val viewModel: NewsViewModel, private val cityName: String, private val liveData: NewsLiveData) {
    suspend fun invokeSuspend() {
        liveData.apply {
            val cityNews = viewModel.newsRepository.loadCityPage(
                cityName,
                20
            )
            val ids = cityNews.map { it.newsId }
            val news = viewModel.newsRepository.loadNewsByIds(
                cityName,
                ids
            ).map {


                if (it.objType == ObjTypeEnum.Post.type) {
                    it.realPostContent
                    NewsModel.NorPostItem(news = it)
                } else {
                    NewsModel.CommonNewsItem(news = it)
                }


            }
            liveData.loadKey = 2
            // This is flagged when no items came back, for example when the city page has zero
            // entries.
            liveData.noNetWork = news.isEmpty()
            liveData.news = news

            viewModel.hasMoreNews = true
            viewModel.tabLiveData.postValue(liveData)
        }
    }
}
