/*
 * Styles a discovery category item whose root is a text view. updateSelected sets the text and
 * background colours for the selected state, and updateTextStyle sets a t2 text colour with one of
 * two background drawables.
 */
package app.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDiscoveryCategoryBinding
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class TopCategoryViewHolder(
    val context: Context,
    val binding: ItemDiscoveryCategoryBinding,
    val onClickListener: (Int, NewsTopCategory) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    fun updateSelected(selected: Boolean) {
        if (selected) {
            binding.root.setTextColor(ContextCompat.getColor(context, R.color.t1))
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.c1))
        } else {
            binding.root.setTextColor(ContextCompat.getColor(context, R.color.t2))
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.c2))
        }
    }

    /**
     * Each call overwrites the text colour and background that updateSelected set, so whichever
     * method runs last decides the look.
     */
    fun updateTextStyle(winds: Boolean) {
        binding.root.setTextColor(ContextCompat.getColor(context, R.color.t2))
        if (!winds) {
            binding.root.setBackgroundResource(
                R.drawable.ic_shape_discovery_1
            )
        } else {
            binding.root.setBackgroundResource(
                R.drawable.ic_shape_discovery_2
            )
        }
    }
}
