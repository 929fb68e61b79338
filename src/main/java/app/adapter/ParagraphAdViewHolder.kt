package app.adapter

import androidx.recyclerview.widget.RecyclerView
import ads.Destroyable
import databinding.ItemAdStyleDetailNewsParagraphBinding as AdSlotBinding

/**
 * destroyAction leaves adLoaded unchanged; it only destroys and clears adView.
 */
class ParagraphAdViewHolder(val binding: AdSlotBinding) : RecyclerView.ViewHolder(binding.root) {

    var adView: Destroyable? = null
    var adLoaded = false
    // Releases the ad view currently held by this slot.
    var destroyAction = {
        adView?.destroy()
        adView = null
    }

}
