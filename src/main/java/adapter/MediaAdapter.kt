/*
 * Lists news media sources in a ListAdapter diffed by MediaDiffCallback, with one holder type. A
 * full bind stores the media on the holder, sets the name, and loads the icon with Glide as a
 * circle. It also attaches root and follow click handlers built from the holder, then calls
 * holder.bind. A payload update calls only holder.bind.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.adapter.MediaFollowClickHandler
import app.adapter.MediaRootClickHandler
import app.adapter.MediaViewHolder
import app.deeplink.setClickListener
import com.telrenia.android.localnews.br.R
import databinding.MediaItemBinding
import com.telrenia.android.localnews.diff.MediaDiffCallback
import com.telrenia.android.localnews.model.NewsMedia

class MediaAdapter(
    private val context: Context,
    private val onItemClick: (eventView: View, origin: NewsMedia, type: Int) -> Unit
) : ListAdapter<NewsMedia, MediaViewHolder>(MediaDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder(
            context,
            MediaItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // A null item is skipped, so the holder keeps whatever it showed before.
        val item = getItem(position) ?: return
        // The handlers below receive the holder, not the item, so the media stored here is what
        // they can reach.
        holder.media = item
        holder.binding.tvMedia.text = item.mediaName
        holder.imageLoader
            .load(item.iconUrl)
            .circleCrop()
            .placeholder(R.drawable.menu_icon_bg)
            .into(holder.binding.ivMediaIcon)
        // New handlers are attached on every full bind.
        holder.binding.root.setClickListener(MediaRootClickHandler(holder))
        holder.binding.tvFollow.setClickListener(MediaFollowClickHandler(holder))
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: MediaViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload binds skip the name, icon and listeners and rely on holder.bind for the changed
        // fields.
        if (payloads.isNotEmpty()) {
            val item = getItem(position) ?: return
            holder.bind(item)
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
