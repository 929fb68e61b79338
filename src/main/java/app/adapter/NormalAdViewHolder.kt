/*
 * Ad slot holder whose root can take three sizes: visible at wrap-content (showAd), gone at zero
 * height (collapseAd), or visible at 1 px (expandAd). AdLoadListener3 and AdLoadListener4 switch
 * between the first two.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.Destroyable
import databinding.ItemAdStyleNormalBinding

class NormalAdViewHolder(val binding: ItemAdStyleNormalBinding) : RecyclerView.ViewHolder(binding.root) {

    var adView: Destroyable? = null
    // Releases the ad view currently held by this slot.
    var destroyAction = {
        adView?.destroy()
        adView = null
    }

    fun showAd() {
        binding.root.visibility = View.VISIBLE
        val lp = binding.root.layoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = lp
    }

    fun collapseAd() {
        val lp = binding.root.layoutParams
        lp.height = 0
        binding.root.layoutParams = lp
        binding.root.visibility = View.GONE
    }

    fun expandAd() {
        val lp = binding.root.layoutParams
        // 1 px keeps the slot visible and laid out while taking almost no room, unlike collapseAd,
        // which removes it with GONE.
        lp.height = 1
        binding.root.layoutParams = lp
        binding.root.visibility = View.VISIBLE
    }

}
