/*
 * Holds a bound media item's views with two callbacks, one for clicks and one for a failed image
 * load.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.MediaItemBinding as MediaItemBinding2
import app.event.AnalyticsEvent

class MediaViewHolder2(
    val binding: MediaItemBinding2,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit
) :
    RecyclerView.ViewHolder(binding.root)
