/*
 * Draws one tab of a strip from a MediaDetailModel and the selected index, and hands each tap back
 * with the item and its position. Every bind resets text, icon, color and weight, so recycled tabs
 * carry nothing over.
 */
package app.adapter

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.MediaDetailModel
import databinding.TabIconNameBinding

/** A tab of the For You media strip: top news or a media outlet; the selected one is bold in c5. */
class TabHolder(val binding: TabIconNameBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MediaDetailModel, position: Int, selectedIndex: Int, onTabClick: (View, Any?, Int) -> Unit) {
        val context = binding.root.context
        // Every item other than a MediaHeaderItem shows as the fixed top news tab.
        when (item) {
            is MediaDetailModel.MediaHeaderItem -> {
                binding.tvName.text = item.newsMedia.mediaName
                Glide.with(context).load(item.newsMedia.iconUrl).placeholder(R.drawable.menu_icon_bg).into(binding.ivIcon)
            }
            else -> {
                binding.tvName.text = context.getString(R.string.App_Top_News)
                binding.ivIcon.setImageResource(R.drawable.ic_logo)
            }
        }
        // With selectedIndex 2, only the tab at position 2 is c5 and bold.
        val selected = position == selectedIndex
        binding.tvName.setTextColor(ContextCompat.getColor(context, if (selected) R.color.c5 else R.color.t1))
        binding.tvName.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.root.setOnClickListener { onTabClick(it, item, position) }
    }
}
