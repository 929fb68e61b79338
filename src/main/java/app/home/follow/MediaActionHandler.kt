/*
 * Handles the follow and open-detail row events from the feed adapter when the payload is a
 * NewsMedia. Any other event type or payload is ignored, while the image-load handler still
 * receives the same event.
 */
package app.home.follow

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import app.event.AnalyticsEvent

internal class MediaActionHandler(private val fragment: FollowNewsFragment) :
    (View, Any, AnalyticsEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: AnalyticsEvent) {
        when (type) {
            AnalyticsEvent.MediaFollow -> {
                (any as? NewsMedia)?.also {
                    fragment.viewModel.followMedia(
                        it.mediaId,
                        it.follow, 4
                    )
                }
            }
            AnalyticsEvent.MediaClick -> {
                (any as? NewsMedia)?.also {
                    // requireActivity throws if the fragment is no longer attached to an activity.
                    MediaDetailActivity.start(fragment.requireActivity(), it.mediaId, it.mediaName,
                            it.iconUrl, it.homeUrl)
                }
            }
            else -> {

            }
        }
    }
}
