package media

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.NewsMedia
import databinding.ItemMediaDetailHeaderBinding

/** The header of a media outlet's page; its follow button and home link go to onClickListener. */
class MediaHeaderViewHolder(
    val context: Context,
    @JvmField val binding: ItemMediaDetailHeaderBinding,
    @JvmField val onClickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val imageLoader: RequestManager = Glide.with(context)

    /** Follow (1) shows "Following", anything else "Follow". */
    fun updateFollowState(media: NewsMedia) {
        binding.tvFollow.text = context.getString(if (media.follow == 1) R.string.App_Following else R.string.App_Common_Follow)
    }
}
