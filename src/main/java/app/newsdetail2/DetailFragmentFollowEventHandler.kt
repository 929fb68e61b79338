/*
 * Applies a follow event to the fragment's news: when its mediaId matches, followed becomes 1 or 0
 * and the adapter refreshes the follow state.
 */
package app.newsdetail2

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class DetailFragmentFollowEventHandler(
    private val host: NewsDetailBaseFragment,
) : (FollowEvent) -> Unit {
    override fun invoke(event: FollowEvent) {
        host.apply {
            // A null news or a different mediaId leaves everything unchanged.
            news?.takeIf { it.mediaId == event.mediaId }?.let {
                if (event.isFollow) {
                    it.followed = 1
                } else {
                    it.followed = 0
                }
                adapter?.updateFollowStatus(it)
            }
        }
    }
}
