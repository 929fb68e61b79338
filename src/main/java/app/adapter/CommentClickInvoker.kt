/*
 * Click handler that passes the view and its News to NewsDetailViewHolder's onClickLister, tagged
 * CLICK_NEW_LIST_COMMENT.
 */
package app.adapter

import android.view.View
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News

class CommentClickInvoker(private val owner: NewsDetailViewHolder, private val news: News) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onClickLister.invoke(view, news, AnalyticsEvent.CLICK_NEW_LIST_COMMENT)
    }
}
