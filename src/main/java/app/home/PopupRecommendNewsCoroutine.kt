/*
 * Picks a pop-up recommendation from a response's news list with PopNewsManager.fetchPopRecommend
 * under "forYou". The choice is posted to popupNewsLiveData only when one is returned and
 * shouldUpdate is true.
 */
package app.home

import app.popup.PopNewsManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

internal suspend fun NewsViewModel.popupRecommendNewsCoroutine(
    pageResponse: PageResponse<News>,
    shouldUpdate: Boolean
) {
    PopNewsManager.fetchPopRecommend(pageResponse.list, "forYou").let { news ->
        if (news != null) {
            news.newsId
            if (shouldUpdate) {
                popupNewsLiveData.postValue(news)
            }
        }
    }
}
