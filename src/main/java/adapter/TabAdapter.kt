/*
 * Shows a row of media tabs, each bound through TabHolder. The holder is given the item, its
 * position, the current selectedIndex and the click callback, so it can draw the selected state
 * and report clicks. selectedIndex and tabList are public and set by the caller. The caller must
 * then notify the adapter, for example with a payload, so the tabs redraw.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TabHolder
import com.telrenia.android.localnews.model.MediaDetailModel
import databinding.TabIconNameBinding

class TabAdapter(
    private val onTabClick: (v: View, data: Any?, index: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only during bind, so changing it affects only rows that are rebound afterwards.
     */
    var selectedIndex = 0
    val tabList = arrayListOf<MediaDetailModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TabHolder(
            TabIconNameBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TabHolder).bind(tabList[position], position, selectedIndex, onTabClick)
    }

    /**
     * A payload update and a full bind both call the same TabHolder.bind, so a partial update
     * still redraws the whole tab.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder as TabHolder
            holder.bind(tabList[position], position, selectedIndex, onTabClick)
        }
    }

    override fun getItemCount(): Int = tabList.size

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }
}
