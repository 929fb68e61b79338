/*
 * Handles a tap on one candidate. When the view's context is a FragmentActivity, it launches a
 * coroutine in that activity's lifecycle scope. It logs an analytics event only for list-sourced
 * holders, then opens the candidate screen using the candidate id.
 */
package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import kotlinx.coroutines.launch

class CandidateClickListener(
    private val holder: ElectionSingleCandidateViewHolder,
    private val candidate: ElectionCandidate
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // If the context is not a FragmentActivity, the tap does nothing: no event is logged and
        // no screen opens.
        if (holder.binding.root.context is FragmentActivity) {
            (holder.binding.root.context as FragmentActivity).lifecycleScope.launch {
                // Only FromList holders log the click event. Every other source goes straight to
                // opening the screen.
                when (holder.from) {
                    CandidateSource.FromList -> UpEventUtils.logBehaviorParamsEvent(
                        "Election_Candidates_Who_Click",
                        "from",
                        "Candidates",
                        "who",
                        candidate.name
                    )
                    else -> {
                        //do nothing
                    }
                }
                ElectionCandidateActivity.start(holder.binding.root.context as FragmentActivity, candidate.id)
            }
        }
    }
}
