/*
 * Toggles follow on a media row: a follow value of 1 gives false and any other value gives true.
 * The holder's follow state is updated before its followHandler handles the tap.
 */
package adapter

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

class FollowClickAction(
    private val media: NewsMedia,
    private val holder: MediaAdapter.MediaHolder,
    private val animate: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        val follow = media.follow != 1
        holder.setFollowState(follow)
        holder.followHandler.handle(view, media, animate)
    }
}
