/*
 * Follows or unfollows a media source through the API and, inside the result callback, spreads the
 * change to the user's follow count, the local media row, followResult and a FollowEvent on the
 * event bus. markMediaFollow drives this whole path, and its last step is onEventFollowEvent,
 * which reports the media's name as a media source event for follows only.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiServiceHolder
import app.api.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.network.req.FollowMediaReq
import app.deeplink.CoroutineScopes
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.repository.NewsRepository

open class FollowViewModel : ViewModel() {
    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.context))

    /**
     * Only true is ever posted here, after a follow or unfollow callback.
     */
    val followResult = MutableLiveData<Boolean>()

    /**
     * followed is the current state: 0 sends a follow request, any other value an unfollow;
     * position is only passed on in the FollowEvent.
     */
    fun markMediaFollow(mediaId: Int, followed: Int, position: Int) {
        // Each call starts a new scope not bound to the ViewModel's lifecycle, with failures going
        // to CoroutineScopes.errorHandler.
        CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
            if (followed == 0) {
                ApiServiceHolder.collectResult(ApiServiceHolder.requestFlow { followMedia(FollowMediaReq(mediaId)) }) {
                    // The server's count replaces the stored user count instead of being counted
                    // up locally.
                    val followCount = it.followCount
                    UserCenter.user?.let { user ->
                        user.followCount = followCount
                        UserCenter.updateUser(user)
                    }
                    repository.updateMediaFollow(mediaId, 1)
                    followResult.postValue(true)
                    val event = FollowEvent(mediaId, true, position)
                    EventBusHolder.instance?.let { bus ->
                        bus.getEventFlow(false).post(FollowEvent::class.java.name, event)
                    }
                    // With 1, onEventFollowEvent looks up the media and reports its name.
                    onEventFollowEvent(1, mediaId)
                }
            } else {
                ApiServiceHolder.collectResult(ApiServiceHolder.requestFlow { unfollowMedia(FollowMediaReq(mediaId)) }) {
                    val followCount = it.followCount
                    UserCenter.user?.let { user ->
                        user.followCount = followCount
                        UserCenter.updateUser(user)
                    }
                    repository.updateMediaFollow(mediaId, 0)
                    followResult.postValue(true)
                    val event = FollowEvent(mediaId, false, position)
                    EventBusHolder.instance?.let { bus ->
                        bus.getEventFlow(false).post(FollowEvent::class.java.name, event)
                    }
                    // With 0, onEventFollowEvent returns at once, so unfollows raise no media
                    // source event.
                    onEventFollowEvent(0, mediaId)
                }
            }
        }
    }

    suspend fun onEventFollowEvent(followed: Int, mediaId: Int) {
        if (followed != 1) return

        // If the media is not in the repository, null comes back and no event is sent.
        val news = repository.getMediaById(mediaId)
        news?.apply {
            MediaSourceEvent.onMediaSourceEvent(mutableListOf(mediaName))
        }
    }
}
