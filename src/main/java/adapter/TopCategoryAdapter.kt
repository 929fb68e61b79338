/*
 * Shows top-level categories as tappable labels. Each click goes to a TopCategoryClickListener
 * built with the holder, position and category, and every holder is given onCategoryClick. Full
 * binds style items from selectedState, while partial binds read only the first payload and apply
 * one style change.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TopCategoryClickListener
import app.adapter.TopCategoryViewHolder
import app.deeplink.setClickListener
import com.telrenia.android.localnews.br.R
import databinding.ItemDiscoveryCategoryBinding
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class TopCategoryAdapter(
    private val context: Context,
    val categories: List<NewsTopCategory>,
    private val onCategoryClick: (Int, NewsTopCategory) -> Unit
) : RecyclerView.Adapter<TopCategoryViewHolder>() {

    var selectedPosition = 0
    /**
     * While this is 0, full binds mark position 0 selected and switch on position 1's text style;
     * any other value draws every item deselected.
     */
    var selectedState = 0

    /**
     * The flags are separate bits with the values 1, 2 and 4.
     */
    private val PAYLOAD_TEXT_ON = 1
    private val PAYLOAD_TEXT_OFF = 1 shl 1
    private val PAYLOAD_SELECT_OFF = 1 shl 2

    override fun onBindViewHolder(holder: TopCategoryViewHolder, position: Int) {
        val category = categories[position]

        if (selectedState == 0) {
            when (position) {
                0 -> {
                    holder.updateSelected(true)
                }
                1 -> {
                    holder.updateTextStyle(true)
                }
                else -> {
                    holder.updateSelected(false)
                }
            }
        } else {
            holder.updateSelected(false)
        }

        // The label text is set on every full bind, whatever the selection state.
        holder.binding.root.text = category.name
        holder.binding.root.setClickListener(
            TopCategoryClickListener(holder, position, category)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TopCategoryViewHolder {

        val itemView = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.item_discovery_category, parent, false)

        return TopCategoryViewHolder(
            context,
            ItemDiscoveryCategoryBinding.bind(itemView),
            onCategoryClick
        )
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(
        holder: TopCategoryViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (payloads.isEmpty()) {
            // With no payloads, the base call falls through to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read, and it is matched by exact value, so a combined flag
            // such as 3 changes nothing and so does any later payload in the list.
            payloads.getOrNull(0)?.let {
                when (it) {
                    // Payload 0 selects the item
                    0 -> {
                        holder.updateSelected(true)
                    }
                    PAYLOAD_SELECT_OFF -> {
                        holder.updateSelected(false)
                    }
                    PAYLOAD_TEXT_ON -> {
                        holder.updateTextStyle(true)
                    }
                    PAYLOAD_TEXT_OFF -> {
                        holder.updateTextStyle(false)
                    }
                }
            }
        }
    }
}
