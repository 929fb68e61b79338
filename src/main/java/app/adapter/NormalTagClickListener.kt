/*
 * Logs a NewsTag_Click event with type News and the holder's event as its source, then passes the
 * tag to the holder's click callback as DETAIL_CLICK_TAG.
 */
package app.adapter

import android.view.View
import app.deeplink.UpEventUtils
import app.event.AnalyticsEvent

class NormalTagClickListener(val holder: FavoriteViewHolder, val tag : String) :
    (View) -> Unit {
    override fun invoke(v: View) {
        UpEventUtils.logBehaviorParamsEvent(
            "NewsTag_Click",
            "Type", "News",
            "From", holder.event
        )
        holder.onClickLister(v, tag, AnalyticsEvent.DETAIL_CLICK_TAG)
    }
}
