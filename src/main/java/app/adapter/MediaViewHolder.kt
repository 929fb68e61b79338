package app.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.NewsMedia
import databinding.MediaItemBinding

/**
 * A media outlet row: onItemClick gets the row's media with type 0 for the row and 1 for its
 * follow button; bind shows whether it is followed.
 */
class MediaViewHolder(
    val context: Context,
    val binding: MediaItemBinding,
    val onItemClick: (View, NewsMedia, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var media: NewsMedia? = null
    val imageLoader: RequestManager = Glide.with(context)

    fun bind(item: NewsMedia) {
        binding.tvFollow.text = context.getString(if (item.follow == 1) R.string.App_Following else R.string.App_Common_Follow)
    }
}

/** The row: opens the media (type 0). */
class MediaRootClickHandler(private val holder: MediaViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.media?.let { holder.onItemClick(view, it, 0) }
    }
}

/** The follow button (type 1). */
class MediaFollowClickHandler(private val holder: MediaViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.media?.let { holder.onItemClick(view, it, 1) }
    }
}
