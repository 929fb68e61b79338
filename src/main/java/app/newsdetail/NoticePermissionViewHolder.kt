/*
 * Shows a row asking the user to allow notifications. Creating the holder logs a show event tagged
 * with the from location. bindNotice makes both the open button and the whole row pass
 * "noticeHide" with CLICK_NOTICE_OPEN to the callback, then log a click event with the same
 * location.
 */
package app.newsdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import databinding.ItemNewsNoticeBinding as CommentMainBinding

class NoticePermissionViewHolder(
    val binding: CommentMainBinding,
    private val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    private val from: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs once when the holder is created, not on each bind, so a recycled row does not log the
     * show event again.
     */
    init {
        UpEventUtils.logEvent("AllowNotice_Permission_Show", "location", from)
    }

    fun bindNotice() {
        ViewUtils.setOnClick(binding.actionOpen) {
            onClickLister(
                it, "noticeHide", AnalyticsEvent.CLICK_NOTICE_OPEN
            )
            UpEventUtils.logEvent("AllowNotice_Permission_Click", "location", from)
        }
        ViewUtils.setOnClick(binding.root) {
            onClickLister(
                it, "noticeHide", AnalyticsEvent.CLICK_NOTICE_OPEN
            )
            UpEventUtils.logEvent("AllowNotice_Permission_Click", "location", from)
        }
    }
}
