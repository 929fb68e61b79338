/*
 * One pushed news item with its emoji and push time; isPending stays true while it was shown but
 * not yet clicked.
 */
package app.notify

import com.telrenia.android.localnews.model.News

data class NewsNotice(
    val news: News,
    val showed: Boolean = true, // 推送了吗
    var clicked: Boolean = false,
    var emoji: String,
    var timestamp: Long = System.currentTimeMillis(), // 时间戳
) {
    val isPending get() = showed && !clicked

    override fun toString(): String {
        return "(showed=$showed, clicked=$clicked, news(id=${news.id}, newsId=${news.newsId}, title=${news.title}))"
    }
}
