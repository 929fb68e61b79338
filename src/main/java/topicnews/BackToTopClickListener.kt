/*
 * Handles a tap on the back-to-top button: logs the click, jumps the list to its first row and
 * zeroes the exposure tracker's scrolled distance when a tracker exists.
 */
package topicnews

import android.view.View
import app.deeplink.UpEventUtils
import adapter.ForyouExposureTracker
import databinding.NewsListBinding

class BackToTopClickListener(
        private val binding: NewsListBinding,
        private val fragment: TopicNewsFragment
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        UpEventUtils.logEvent("Back_Top_Click", "From", "NewsList")
        binding.list.scrollToPosition(0)
        val tracker: ForyouExposureTracker? = fragment.exposureTracker
        if (tracker != null) {
            tracker.scrolledDistance = 0
        }
    }
}
