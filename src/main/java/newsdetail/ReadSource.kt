package newsdetail

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.News

/** Tells the server that the full text of the news was opened from its read-source action. */
suspend fun markReadSource(news: News) {
    val flow = ApiServiceHolder.requestFlow {
        readFullNews(hashMapOf("news_id" to news.newsId))
    }
    ApiServiceHolder.collect(flow) { }
}
