/*
 * Click handler that passes the view and its FeedTag to TopicViewHolder's callback, tagged
 * CLICK_LABEL.
 */
package app.adapter

import adapter.FeedTag
import android.view.View
import app.event.AnalyticsEvent

class ClickActionInvoker(private val owner: TopicViewHolder, private val listener: FeedTag) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onClickLister.invoke(view, listener, AnalyticsEvent.CLICK_LABEL)
    }
}
