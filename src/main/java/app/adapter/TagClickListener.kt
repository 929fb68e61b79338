/*
 * Handles a click on a subject tag. It logs a Subject tag click with the holder's event as From,
 * then passes tag.subject, not the tag itself, to the holder's callback with
 * CLICK_USER_CONTENT_SUBJECT.
 */
package app.adapter

import adapter.FeedTag
import android.view.View
import app.deeplink.UpEventUtils
import app.event.AnalyticsEvent

class TagClickListener(
    private val holder: EventTagHolder,
    private val tag: FeedTag.SubjectTag
) : (View) -> Unit {
    override fun invoke(view: View) {
        UpEventUtils.logBehaviorParamsEvent(
            "NewsTag_Click",
            "Type",
            "Subject",
            "From",
            holder.event
        )
        holder.onClickLister(
            view,
            tag.subject,
            AnalyticsEvent.CLICK_USER_CONTENT_SUBJECT
        )
    }
}
