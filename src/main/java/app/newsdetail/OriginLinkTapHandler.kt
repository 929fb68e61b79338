/*
 * Tap listener that passes the view and its stored link to the owner's onClickLister with
 * DETAIL_CLICK_ORIGIN_LINK.
 */
package app.newsdetail

import android.view.View
import app.event.AnalyticsEvent

class OriginLinkTapHandler(
    private val owner: MoreContentViewHolder,
    private val link: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onClickLister(view, link, AnalyticsEvent.DETAIL_CLICK_ORIGIN_LINK)
    }
}
