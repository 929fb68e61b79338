/*
 * RecyclerView holder for today's election schedule card. Once, at construction, it tints the
 * today card and the next card with colour resources from ThemeResources. A card keeps its
 * existing background whenever the matching resource is null.
 */
package app.election.candidate

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemElectionScheduleTodayBinding

class ElectionViewHolder(val binding: ItemElectionScheduleTodayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        cardColor()
    }

    private fun cardColor() {
        ThemeResources.todayCardColor()?.let {
            binding.todayCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    it
                )
            )
        }
        ThemeResources.alertCardColor()?.let {
            binding.nextCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    it
                )
            )
        }
    }
}
