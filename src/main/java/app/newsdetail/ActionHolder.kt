/*
 * A RecyclerView holder for a related-news row that keeps the view binding and two callbacks;
 * RelatedNewsClickHandler calls its onClickListener.
 */
package app.newsdetail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.ItemRelateNewsBinding

class ActionHolder(
    context: FragmentActivity,
    val binding: ItemRelateNewsBinding,
    val onFailLoadListener: (View, Any, AnalyticsEvent) -> Unit,
    val onClickListener: (View, Any, AnalyticsEvent) -> Unit
) :
    RecyclerView.ViewHolder(binding.root)
