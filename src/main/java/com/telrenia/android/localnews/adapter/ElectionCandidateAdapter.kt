package com.telrenia.android.localnews.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.election.candidate.CandidateClickListener
import app.election.candidate.CandidateFollowClickListener
import app.election.candidate.CandidateSource
import app.election.candidate.ElectionSingleCandidateViewHolder
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import li.ElectionCandidateBinding

/**
 * The candidates of one party in the election summary: a row each with the name and a follow
 * button; a tap on the row opens the candidate, a tap on the button follows or unfollows.
 */
class ElectionCandidateAdapter(
    private val onClickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.Adapter<ElectionSingleCandidateViewHolder>() {
    private val candidates = ArrayList<ElectionCandidate>()

    fun submitData(list: ArrayList<ElectionCandidate>) {
        candidates.clear()
        candidates.addAll(list)
        notifyDataSetChanged()
    }

    /** Takes the stored follow state of the candidate [id] after a change made elsewhere. */
    fun updateFollow(id: Int) {
        val stored = ElectionViewModel.findCandidate(id) ?: return
        candidates.forEachIndexed { index, candidate ->
            if (candidate.id == id) {
                candidate.isFollow = stored.isFollow
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount() = candidates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ElectionSingleCandidateViewHolder(
        ElectionCandidateBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        { view, data, event -> if (data != null) onClickListener(view, data, event) },
        CandidateSource.FromSummary
    )

    override fun onBindViewHolder(holder: ElectionSingleCandidateViewHolder, position: Int) {
        val candidate = candidates[position]
        holder.binding.candidateName.text = candidate.name
        holder.updateFollowButton(candidate)
        holder.binding.root.setOnClickListener { CandidateClickListener(holder, candidate)(it) }
        holder.binding.followText.setOnClickListener { CandidateFollowClickListener(holder, candidate)(it) }
    }
}
