/*
 * Shows recommended news media as rows with a name, a circular icon and a follow button, each
 * inside a MediaHolder. Each bind attaches separate click listeners to the follow button, the name
 * and the icon. Each listener gets the holder and the bound NewsMedia. The onFollowClick callback
 * is passed to every holder when it is created.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import media.FollowClickListener
import media.MediaHolder
import media.SourceIconClickListener
import media.SourceNameClickListener
import com.telrenia.android.localnews.model.NewsMedia
import databinding.RecommendMediaBinding

class RecommendMediaAdapter(
    private val onFollowClick: (v: View, data: Any?, event: AnalyticsEvent) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is public and filled from outside. Nothing in this adapter notifies RecyclerView
     * when it changes, so whoever changes it must do that.
     */
    val items = ArrayList<NewsMedia>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaHolder(
            RecommendMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onFollowClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MediaHolder).apply {
            val newsMedia = items[position]

            binding.sourceName.text = newsMedia.mediaName
            // The icon comes from the holder's own imageLoader and is cropped to a circle before
            // being shown.
            imageLoader.load(newsMedia.iconUrl)
                .circleCrop()
                .into(binding.sourceIcon)

            // Listeners are rebound on every bind, so a recycled row always acts on the media now
            // at this position.
            ViewUtils.bindClick(
                binding.actionFollow,
                FollowClickListener(holder, newsMedia)
            )

            ViewUtils.bindClick(
                binding.sourceName,
                SourceNameClickListener(holder, newsMedia)
            )

            ViewUtils.bindClick(
                binding.sourceIcon,
                SourceIconClickListener(holder, newsMedia)
            )
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }
}
