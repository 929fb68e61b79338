/*
 * Handles a click on a media follow button. It logs a Media tag click, shows a toast only when the
 * news item's followed is 0, redraws the favorite state, then passes the news item to the holder's
 * callback.
 */
package app.adapter

import android.view.View
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News

class MediaFollowClickListener(
    private val host: ImageToggleViewHolder,
    private val news: News,
    private val mediaName: String,
    private val follow: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        UpEventUtils.logBehaviorParamsEvent(
            "NewsTag_Click",
            "Type",
            "Media",
            "From",
            host.event
        )
        if (news.followed == 0) {
            ViewUtils.showToast(
                host.binding.root.context.getString(
                    R.string.App_Followed,
                    mediaName
                )
            )
        }

        // Shows the opposite of the follow value captured when this listener was built, not of
        // news.followed.
        host.updateFavorite(!follow)
        host.onClickLister(
            view,
            news,
            AnalyticsEvent.DETAIL_CLICK_FOLLOW
        )
    }
}
