/*
 * Declares a holder with no bind logic around the imported item binding, whose root becomes the
 * item view; it carries the activity and two callbacks taking view, data and event.
 */
package app.newsdetail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.ItemDetailRelateNewsBinding as ItemHistoryBinding

class DetailViewHolder(
    val context: FragmentActivity,
    val binding: ItemHistoryBinding,
    val onFailLoadImage: (v: View, data: Any, event: AnalyticsEvent) -> Unit,
    val onClickLister: (v: View, data: Any, event: AnalyticsEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
