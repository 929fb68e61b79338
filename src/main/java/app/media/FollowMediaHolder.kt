package app.media

import android.view.View
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.NewsMedia

/** A media outlet's row; its follow button hands the media on to onClickListener as CLICK_FOLLOW. */
class FollowMediaHolder(@JvmField val onClickListener: (View, NewsMedia, AnalyticsEvent) -> Unit) {
    companion object {
        const val FLAG = 0
    }
}
