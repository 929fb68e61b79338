package media

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.model.NewsMedia
import databinding.ItemMediaDetailOfflineBinding

/** The header of a media outlet that is no longer listed: its icon, name and home page. */
class MediaOfflineViewHolder(
    val context: Context,
    val binding: ItemMediaDetailOfflineBinding,
    val onClickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val imageLoader: RequestManager = Glide.with(context)
}

/** The home page link of an unlisted outlet: handed on as CLICK_HEADER_HOME_URL, as a listed one's is. */
class HomeUrlClickListener(
    private val holder: MediaOfflineViewHolder,
    private val mediaName: String,
    private val homeUrl: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onClickListener(v, NewsMedia(mediaName = mediaName, homeUrl = homeUrl), AnalyticsEvent.CLICK_HEADER_HOME_URL)
    }
}
