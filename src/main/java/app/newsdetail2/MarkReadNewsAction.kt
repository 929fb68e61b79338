/*
 * Marks the news as read in the repository, then stores the current time in milliseconds as its
 * read time.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.News

/**
 * 标记阅读 Action
 * 记录新闻已读和阅读时间
 */
class MarkReadNewsAction(private val viewModel: NewsDetailViewModel, private val news: News) {
    suspend fun execute() {
        viewModel.repository.recordRead(news.newsId)
        val now = System.currentTimeMillis()
        viewModel.repository.recordReadTime(news.newsId, now)
    }
}
