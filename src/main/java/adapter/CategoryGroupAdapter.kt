/*
 * Shows category groups in at most two rows: row 0 shows the first group in comparator order as
 * checked chips, and row 1 merges every other group into one unchecked list. setCategoryMap loads
 * the data by copying the map into a TreeMap sorted by NewsTopCategoryComparator and then
 * refreshing all rows. Taps in the checked row go to CategoryCheckAction and taps in the unchecked
 * row go to CategoryUncheckAction; both are built with this adapter so they can reach
 * onCategoryCheck. Every bind builds a fresh child CategoryAdapter and FlexboxLayoutManager.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import app.deeplink.setClickListener
import com.telrenia.android.localnews.br.R
import databinding.ItemPreferenceCheckedBinding
import databinding.ItemPreferenceUncheckedBinding
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import java.util.AbstractMap
import java.util.TreeMap

class CategoryGroupAdapter(
    val context: Context,
    val onCategoryCheck: (NewsCategory, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setCategoryMap is called.
     */
    private var groups: AbstractMap<NewsTopCategory, ArrayList<NewsCategory>> = HashMap()

    fun setCategoryMap(map: Map<NewsTopCategory, ArrayList<NewsCategory>>) {
        // Groups are ordered by descending orderNum
        groups = TreeMap(NewsTopCategoryComparator())
        // Keys the comparator treats as equal, with the same orderNum and categoryTopId, collapse
        // into one entry that holds the last list put.
        groups.putAll(map)
        notifyDataSetChanged()
    }

    /**
     * Two or more groups give two rows, one group gives only the checked row, and none gives no
     * rows; for example, three groups give 2 and one group gives 1.
     */
    override fun getItemCount(): Int {
        val isContainChecked = groups.size > 1
        return if (isContainChecked) 2 else groups.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            if (holder is CheckedViewHolder) {
                // Only the first group is shown as checked
                groups.entries.forEachIndexed { index, entry ->
                    if (index == 0) {
                        // Here true means other groups exist, so uncheckInterest is shown only
                        // when row 1 will also be present.
                        val isContainChecked = groups.size > 1

                        val categories: List<NewsCategory> = entry.value

                        holder.binding.checkedList.layoutManager = FlexboxLayoutManager(context)
                        if (isContainChecked) {
                            holder.binding.uncheckInterest.visibility = View.VISIBLE
                        } else {
                            holder.binding.uncheckInterest.visibility = View.GONE
                        }
                        holder.binding.checkedList.adapter = CategoryAdapter(
                            categories,
                            context,
                            CategoryCheckAction(categories, this)
                        )

                        holder.binding.root.setClickListener(NoOpClickAction)
                    }
                }
            }
        } else {
            if (holder is UncheckedViewHolder) {
                // All remaining groups are merged into one unchecked list
                val unCheckedCategories = ArrayList<NewsCategory>()
                // Skipping index 0 leaves out the checked group; with groups whose orderNum is 5,
                // 3 and 1, only the lists of 3 and 1 are joined.
                groups.entries.forEachIndexed { index, entry ->
                    if (index != 0) {
                        unCheckedCategories.addAll(entry.value)
                    }
                }


                holder.binding.uncheckedList.layoutManager = FlexboxLayoutManager(context)
                // The merged categories are re-sorted with CornerTransformation, so their order no
                // longer follows the group order.
                val sortedCategories =
                    unCheckedCategories.sortedWith(CornerTransformation())
                holder.binding.uncheckedList.adapter =
                    CategoryAdapter(
                        sortedCategories,
                        context,
                        CategoryUncheckAction(this)
                    )
                holder.binding.root.setClickListener(NoOpClickAction)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 inflates the checked layout and any other type inflates the unchecked one,
        // matching getItemViewType.
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_preference_cheked, parent, false
            )
            CheckedViewHolder(ItemPreferenceCheckedBinding.bind(itemView))
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_preference_uncheked, parent, false
            )
            UncheckedViewHolder(ItemPreferenceUncheckedBinding.bind(itemView))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    inner class CheckedViewHolder(val binding: ItemPreferenceCheckedBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class UncheckedViewHolder(val binding: ItemPreferenceUncheckedBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NewsTopCategoryComparator : Comparator<NewsTopCategory> {
        override fun compare(o1: NewsTopCategory, o2: NewsTopCategory): Int {
            // The arguments are swapped to sort in descending order: orderNum 5 comes before 3.
            // Equal orderNums fall back to the top id, so the TreeMap keeps both groups.
            return compareValues(o2.orderNum, o1.orderNum).takeIf { it != 0 }
                ?: compareValues(o1.categoryTopId, o2.categoryTopId)
        }
    }
}
