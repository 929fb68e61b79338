package app.push2

import app.retain.RetainNewsManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

suspend fun relateNews(p: PageResponse<News>, callback: ResultCallback<News>) {
    val news: News? = RetainNewsManager.getRetainNews(p.list.orEmpty(), "relateNews", "relate_news")
    // A null selection calls neither onSuccess nor onFailure on the callback.
    if (news != null) {
        news.newsId
        callback.onSuccess(news)
    }
}
