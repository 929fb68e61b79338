/*
 * Builds a headline list from the repository's stored for-you news, wrapping post-type items as
 * post items and all others as common items, then updates the shared live data and posts it.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum

/**
 * Shows the locally stored "for you" news when loading from the network failed.
 */
class NewsForyouFailHandler(private val viewModel: NewsViewModel, private val data: NewsLiveData) {
    suspend fun run() {
        val news = viewModel.repository.fetchForyouNews()
        val models = news.map {
            if (it.objType == ObjTypeEnum.Post.type) {
                it.realPostContent
                NewsModel.NorPostItem(it)
            } else {
                NewsModel.CommonNewsItem(it)
            }
        }
        data.loadKey = 2
        // noNetWork is true only when the repository returned no items.
        data.noNetWork = models.isEmpty()
        data::news.set(models)
        viewModel.headLinesFlag = true
        viewModel.headLinesLiveData.postValue(data)
    }
}
