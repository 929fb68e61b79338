package app.adapter

import androidx.recyclerview.widget.RecyclerView
import ads.Destroyable
import databinding.AdContainerBinding

/**
 * destroyAction can run twice, because nativeAd is cleared after the first destroy.
 */
class AdContainerViewHolder(val binding: AdContainerBinding) : RecyclerView.ViewHolder(binding.root) {
    var nativeAd: Destroyable? = null
    // Releases the ad view currently held by this slot.
    var destroyAction = {
        nativeAd?.destroy()
        nativeAd = null
    }
}
