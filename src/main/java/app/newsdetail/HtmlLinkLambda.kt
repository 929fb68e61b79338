/*
 * A click handler that posts an HtmlLink click event on the event bus for the given news item. It
 * reads holder.linkUrl when clicked, not at construction, so it sends whatever URL the holder
 * holds at that moment.
 */
package app.newsdetail

import android.view.View
import eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.model.News

class HtmlLinkLambda(
    val holder: NewsParagraphViewHolder,
    val news: News,
) : (View) -> Unit {

    override fun invoke(view: View) {
        EventBusHolder.instance.get()?.channel(false)?.post(
            HtmlLinkClickEvent::class.java.name,
            HtmlLinkClickEvent(holder.linkUrl, news.newsId, HtmlLinkEnum.HtmlLink)
        )
    }

}
