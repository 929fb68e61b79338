/*
 * Click listener that passes the tapped view and its media item to the holder's onItemClick.
 */
package adapter

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

class MediaClickAction(
    private val holder: MediaAdapter.MediaHolder,
    private val media: NewsMedia
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onItemClick(view, media)
    }
}
