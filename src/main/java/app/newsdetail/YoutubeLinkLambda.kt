/*
 * A click handler that opens NewsLinkActivity with the news title, its videoId and the label
 * "Youtube", ignoring the clicked view.
 */
package app.newsdetail

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

class YoutubeLinkLambda(
    val holder: NewsParagraphViewHolder,
    val news: News,
) : (View) -> Unit {

    override fun invoke(view: View) {
        NewsLinkActivity.startWithUrl(holder.context, news.title, news.videoId, "Youtube")
    }
}
