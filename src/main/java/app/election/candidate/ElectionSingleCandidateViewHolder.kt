/*
 * Draws the follow control of a candidate row from the candidate's isFollowed state.
 */
package app.election.candidate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.election.ElectionCandidate
import li.ElectionCandidateBinding

class ElectionSingleCandidateViewHolder(
    val binding: ElectionCandidateBinding, val onClickLister: (
        View, Any?, AnalyticsEvent
    ) -> Unit, val from: CandidateSource
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * When followed, the follow flag is hidden and the followed label is shown in i1_4. Otherwise
     * the flag shows, with the Follow label in c5. CandidateFollowClickListener calls this on the
     * main thread after toggling the candidate.
     */
    fun updateFollowButton(candidate: ElectionCandidate) {
        if (candidate.isFollowed) {
            binding.followFlg.visibility = View.GONE
            binding.followText.text =
                binding.root.context.getString(R.string.App_Me_Followed_Media)
            binding.followText.setTextColor(binding.root.context.getColor(R.color.i1_4))
        } else {
            binding.followFlg.visibility = View.VISIBLE
            binding.followText.text = binding.root.context.getString(R.string.App_Common_Follow)
            binding.followText.setTextColor(binding.root.context.getColor(R.color.c5))
        }
    }

}
