/*
 * Reloads a city's first news page into the given NewsLiveData and posts it to tabLiveData. Up to
 * 20 city entries are resolved by id to full news. Post-type items become NorPostItem and all
 * others become CommonNewsItem. Only news is replaced, and hasMoreNews is set before posting.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum

class DalroVioNewsPostTask(private val viewModel: NewsViewModel, private val cityName: String, private val liveData: NewsLiveData) {
    suspend fun invokeSuspend() {
        liveData.apply {
            val cityNews = viewModel.newsRepository.loadCityPage(
                cityName, 20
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
            // Unlike DalroVioNewsLoadTask, loadKey and noNetWork are left untouched, so they
            // keep their earlier values.
            liveData.news = news
            viewModel.hasMoreNews = true
            // postValue can be called from a background coroutine, and observers then receive
            // liveData on the main thread.
            viewModel.tabLiveData.postValue(liveData)
        }
    }
}
