/*
 * Refreshes the follow feed data through the view model when a media task ends with a nonzero
 * size.
 */
package app.home.follow

import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent

class FollowMediaTaskOverHandler(
    private val event: MediaTaskOverEvent,
    private val fragment: FollowNewsFragment,
) {

    fun invokeSuspend() {
        if (event.size != 0) {
            fragment.viewModel.refreshFollowData()
        }
    }
}
