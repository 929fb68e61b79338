/*
 * Shows a follow toggle for a tag row. The holder keeps the bound views, a click callback and an
 * event string, and updateFavorite repaints the follow icon and its card to match the given state.
 */
package app.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.TagItemBinding
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.br.R

class ImageToggleViewHolder(
    val binding: TagItemBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    val event: String
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * True shows the determine icon on a c5_6 card and false shows the add icon on a c3 card. The
     * tint is c5 in both cases, so only the icon and the card colour mark the state.
     */
    fun updateFavorite(favorite: Boolean) {
        if (favorite) {
            binding.ivFollow.setImageResource(R.drawable.icon_line_determine)
            binding.ivFollow.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.c5
                )
            )
            binding.cardFollow.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.c5_6
                )
            )
        } else {
            binding.ivFollow.setImageResource(R.drawable.icon_line_add)
            binding.ivFollow.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.c5
                )
            )
            binding.cardFollow.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.c3
                )
            )
        }
    }
}
