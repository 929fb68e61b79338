/*
 * Holds one recommend-style ad slot in a list: the ad view to release, and two helpers that resize
 * the root rather than remove it from the layout.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.Destroyable
import databinding.ItemAdStyleDetailRecommendBinding as AdCardBinding

class AdSlotViewHolder(val binding: AdCardBinding) : RecyclerView.ViewHolder(binding.root) {

    var adView: Destroyable? = null
    var adLoaded = false
    // Releases the ad view currently held by this slot.
    var destroyAction = {
        adView?.destroy()
        adView = null
    }

    fun showAd() {
        binding.root.visibility = View.VISIBLE
        // The params are read, changed and assigned back, because assigning them is what makes the
        // view lay itself out again. The root must already have layout params.
        val lp = binding.root.layoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = lp
    }

    fun collapseAd() {
        val lp = binding.root.layoutParams
        // The root stays VISIBLE but only 1 px tall, so it keeps its place in the list while
        // taking almost no room. showAd later brings back WRAP_CONTENT.
        lp.height = 1
        binding.root.layoutParams = lp
        binding.root.visibility = View.VISIBLE
    }

}
