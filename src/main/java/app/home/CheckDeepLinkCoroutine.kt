/*
 * Looks up news by id and posts the result, which may be null, to the popup recommend LiveData.
 */
package app.home

import com.telrenia.android.localnews.model.News

suspend fun checkDeepLink(viewModel: NewsViewModel, newsId: Long) {
    val news: News? = viewModel.newsRepository.getNewsById(newsId)
    viewModel.popupRecommendLiveData.postValue(news)
}
