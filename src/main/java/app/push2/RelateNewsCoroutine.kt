package app.push2

import app.retain.RetainNewsManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

suspend fun relateNews(p: PageResponse<News>, callback: ResultCallback<News>) {
    val news: News? = RetainNewsManager.getRetainNews(p.list.orEmpty(), "relateNews", "relate_news")
    // A null selection (no retainable news on the page) is a failure.
    if (news != null) {
        news.newsId
        callback.onSuccess(news)
    } else {
        callback.onFailure()
    }
}
