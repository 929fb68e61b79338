/*
 * Fetches preference news ids for one category, passing 20 to the repository, then loads the full
 * items for those ids. It wraps each item by its type and publishes the list through the view
 * model's LiveData.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.NewsCategory

class PreferenceNewsLoader(
    private val viewModel: NewsViewModel,
    private val category: NewsCategory,
    private val liveData: NewsLiveData
) {

    suspend fun load() {
        val preferenceNewsList =
            viewModel.repository.getPreferenceNews(category.id, 20)
        val newsIds = preferenceNewsList.map { it.newsId }

        // Items whose objType equals ObjTypeEnum.Post.type become NorPostItem, and every other
        // type becomes CommonNewsItem.
        val newsList =
            viewModel.repository.loadNewsByIds(category.id.toString(), newsIds)
                .map {
                    if (it.objType == ObjTypeEnum.Post.type) {
                        it.realPostContent
                        NewsModel.NorPostItem(it)
                    } else {
                        NewsModel.CommonNewsItem(it)
                    }
                }

        liveData.loadKey = 2
        // An empty list sets isNoNetWork to true.
        liveData.isNoNetWork = newsList.isEmpty()
        liveData.news = newsList
        viewModel.popupFlag = true
        // All fields are set before postValue, so observers receive them together. postValue also
        // allows this to run off the main thread.
        viewModel.localLiveData.postValue(liveData)
    }
}
