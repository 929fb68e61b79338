package app.adapter

import androidx.recyclerview.widget.RecyclerView
import ads.Destroyable
import databinding.AdContainerBinding

/**
 * destroyAction can run twice, because adView is cleared after the first destroy.
 */
class AdContainerViewHolder(val binding: AdContainerBinding) : RecyclerView.ViewHolder(binding.root) {
    var adView: Destroyable? = null
    // Releases the ad view currently held by this slot.
    var destroyAction = {
        adView?.destroy()
        adView = null
    }
}
