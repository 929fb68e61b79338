package media

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.model.NewsMedia
import databinding.RecommendMediaBinding

/** A recommended media outlet: its icon and name open it, its button follows it. */
class MediaHolder(
    val binding: RecommendMediaBinding,
    val onFollowClick: (View, Any?, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val imageLoader: RequestManager = Glide.with(binding.root)
}

/**
 * A follow button: a recommended media's hands the media on as FOLLOW_A_MEDIA, a media page
 * header's as CLICK_HEADER_FOLLOW.
 */
class FollowClickListener private constructor(private val handOn: (View) -> Unit) : (View) -> Unit {
    constructor(holder: MediaHolder, media: NewsMedia) :
        this({ view -> holder.onFollowClick(view, media, AnalyticsEvent.FOLLOW_A_MEDIA) })

    constructor(holder: MediaHeaderViewHolder, media: NewsMedia) :
        this({ view -> holder.onClickListener(view, media, AnalyticsEvent.CLICK_HEADER_FOLLOW) })

    override fun invoke(view: View) = handOn(view)
}

/** The media's name: opens the media as GOTO_MEDIA_DETAIL. */
class SourceNameClickListener(private val holder: MediaHolder, private val media: NewsMedia) : (View) -> Unit {
    override fun invoke(view: View) = holder.onFollowClick(view, media, AnalyticsEvent.GOTO_MEDIA_DETAIL)
}

/** The media's icon: opens the media as GOTO_MEDIA_DETAIL. */
class SourceIconClickListener(private val holder: MediaHolder, private val media: NewsMedia) : (View) -> Unit {
    override fun invoke(view: View) = holder.onFollowClick(view, media, AnalyticsEvent.GOTO_MEDIA_DETAIL)
}
