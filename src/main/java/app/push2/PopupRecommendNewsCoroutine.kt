/*
 * Picks news from a page of popup recommend results under the retainNewsPush tag and reports
 * success, or failure when nothing is picked.
 */
package app.push2

import app.popup.PopNewsManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

public suspend fun PushDataSource.popupRecommendNews(p: PageResponse<News>, callback: ResultCallback<News>) {
    val news: News? = PopNewsManager.fetchPopRecommend(p.list, "retainNewsPush")
    // When no news is picked, it is a failure.
    if (news != null) {
        news.newsId
        callback.onSuccess(news)
    } else {
        callback.onFailure()
    }
}
