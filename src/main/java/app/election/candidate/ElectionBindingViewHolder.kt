/*
 * Holds an ElectionBinding's root as a list row, without keeping the binding.
 */
package app.election.candidate

import androidx.recyclerview.widget.RecyclerView
import databinding.ElectionBinding

class ElectionBindingViewHolder(binding: ElectionBinding) :
    RecyclerView.ViewHolder(binding.root)
