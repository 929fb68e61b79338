package shareactions

import com.telrenia.android.localnews.ui.share.FetchShareUrlCoroutine
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/**
 * Gets the news item's share link for channel from the server (behind the loading tip), hands it
 * to action, and then leaves the share screen.
 */
suspend fun performShare(activity: ShareAppActivity, channel: String, action: (String) -> Unit) {
    activity.showLoadingTip()
    val url = FetchShareUrlCoroutine(activity, channel).fetch()
    activity.dismissLoadingTip()
    action(url)
    activity.finish()
}
