/*
 * Closed set of notice row kinds: two text-only kinds defaulting empty, one carrying News.
 */
package adapter

import com.telrenia.android.localnews.model.News

sealed class NoticeItem {
    data class LatestRecord(val content: String = "") : NoticeItem()
    data class RecommendNewsNotice(val str: String = "") : NoticeItem()
    data class PushNews(val news: News) : NoticeItem()
}
