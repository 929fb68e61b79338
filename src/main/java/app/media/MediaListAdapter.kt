package app.media

import android.view.View
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.NewsMedia

/** A list of media outlets; MediaClickListener hands a tapped one on to onMediaClick. */
class MediaListAdapter(@JvmField val onMediaClick: (View, NewsMedia, AnalyticsEvent) -> Unit)
