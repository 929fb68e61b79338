package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.Destroyable
import databinding.ItemAdStyleSmallBinding

/**
 * A small native ad row of the top news list. It waits at one pixel while the ad loads, opens to
 * its full height when the ad shows and closes when there is none.
 */
class SmallAdViewHolder(val binding: ItemAdStyleSmallBinding) : RecyclerView.ViewHolder(binding.root) {

    /** The native ad in this row, released when the row gets another ad or is recycled. */
    var destroyable: Destroyable? = null

    fun loadAd() = setHeight(1, View.VISIBLE)

    fun showAd() = setHeight(ViewGroup.LayoutParams.WRAP_CONTENT, View.VISIBLE)

    fun collapseAd() = setHeight(0, View.GONE)

    fun hideAd() = collapseAd()

    fun onRecycle() {
        destroyable?.destroy()
        destroyable = null
    }

    private fun setHeight(height: Int, visibility: Int) {
        val lp = binding.root.layoutParams
        lp.height = height
        binding.root.layoutParams = lp
        binding.root.visibility = visibility
    }
}
