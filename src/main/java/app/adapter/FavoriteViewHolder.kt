/*
 * Tag row holder with a follow button whose icon and card background show whether the tag is a
 * favorite. The click callback and event string are kept for the binder.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.br.R
import androidx.core.content.ContextCompat
import databinding.TagItemBinding

class FavoriteViewHolder(
    val binding: TagItemBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    val event: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both branches tint the icon c5. Only the icon (determine vs add) and the card color (c5_6 vs
     * c3) differ, so call this again whenever the favorite state changes.
     */
    fun updateFavoriteState(isFavorite: Boolean) {
        if (isFavorite) {
            binding.ivFollow.setImageResource(R.drawable.icon_line_determine)
            binding.ivFollow.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.c5))
            binding.cardFollow.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.c5_6))
        } else {
            binding.ivFollow.setImageResource(R.drawable.icon_line_add)
            binding.ivFollow.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.c5))
            binding.cardFollow.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.c3))
        }
    }
}
