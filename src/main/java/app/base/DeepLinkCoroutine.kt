/*
 * Applies a deep-link load result to the activity's news popup: a loaded news item is set on the
 * popup, while a load that did not succeed marks the popup dismissed.
 */
package app.base

import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity

fun MainActivity.deepLinkCoroutine(deepLink: LoadDeepLink) {
    // Once dismissed, the popup ignores every later deep-link event.
    if (newsPopup?.dismissed==true)return
    newsPopup?.also {
        if (deepLink.loaded) {
            deepLink.news?.let {
                newsPopup?.setNews(it) { clickable ->
                    // true: move on to the next queued dialog, false: refresh the main view model
                    if (clickable) {
                        newsPopup?.clickable = false
                        dialogQueueManager.showNext()
                    } else {
                        viewModel.refresh()
                    }
                }
            }

        } else it.dismissed=true
    }
}
