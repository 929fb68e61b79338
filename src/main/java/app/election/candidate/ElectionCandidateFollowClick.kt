package app.election.candidate

import android.view.View
import com.telrenia.android.localnews.model.election.ElectionCandidate

/**
 * Follow toggle for a single candidate row; it does nothing unless the row sits in a
 * FragmentActivity.
 */
class ElectionCandidateFollowClick(
    val holder: ElectionSingleCandidateViewHolder,
    val candidate: ElectionCandidate
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The single candidate's follow toggle is the one of the candidate rows.
        CandidateFollowClickListener(holder, candidate)(view)
    }
}
