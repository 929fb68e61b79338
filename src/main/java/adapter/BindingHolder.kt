/*
 * Holds a LatestRecordBinding as a RecyclerView row, exposing its views to binders.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.LatestRecordBinding

class BindingHolder(val binding: LatestRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
