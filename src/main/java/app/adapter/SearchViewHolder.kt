/*
 * Row holder for a search entry, with a click callback taking the view and a text.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.SearchBinding

class SearchViewHolder(
    val binding: SearchBinding,
    val onClickListener: (View, String) -> Unit
) : RecyclerView.ViewHolder(
    binding.root
)
