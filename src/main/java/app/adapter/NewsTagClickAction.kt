/*
 * Click handler that logs a NewsTag_Click event and toggles following for one tag. The current
 * state is read synchronously. The follow or unfollow call runs on a background coroutine, and the
 * owner's favorite state is flipped at once without waiting for it.
 */
package app.adapter

import android.view.View
import app.deeplink.CoroutineScopes
import app.deeplink.UpEventUtils
import app.dalrovio.NewsTagRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
class NewsTagClickAction(
    private val owner: FavoriteViewHolder,
    private val tag: String
) : (View) -> Unit {
    override fun invoke(v: View) {
        UpEventUtils.logBehaviorParamsEvent(
            "NewsTag_Click",
            "Type", "News",
            "From", owner.event
        )

        val newsTags = arrayListOf(tag)
        // Read before launching, so the coroutine and the UI update both act on this one snapshot.
        val isFavorite = NewsTagRepository.isFollowing(tag)
        CoroutineScope(Dispatchers.Default + CoroutineScopes.errorHandler).launch {
            newsTags.forEach { s ->
                if (isFavorite) {
                    NewsTagRepository.followTag(listOf(s), false)
                } else {
                    NewsTagRepository.followTag(listOf(s), true)
                }
            }
        }
        owner.updateFavoriteState(!isFavorite)
    }

}
