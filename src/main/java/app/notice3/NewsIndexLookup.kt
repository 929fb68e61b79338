package app.notice3

import adapter.NoticeItem
import kotlinx.coroutines.CoroutineScope

// Position of the news item with the given id in the adapter, or -1.
internal fun PushNewsFragment.newsIndexLookup(newsId: Long): suspend CoroutineScope.() -> Int = {
    var index = -1
    val items = adapter?.items
    if (items != null) {
        // Non-news items are counted too, so the result is an adapter position.
        var position = 0
        for (noticeItem in items) {
            if (noticeItem is NoticeItem.PushNews && noticeItem.news.newsId == newsId) {
                index = position
                // When ids repeat, the first match wins.
                break
            }
            position++
        }
    }
    index
}
