package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Follow toggle for a single candidate row; it does nothing unless the row sits in a
 * FragmentActivity, whose lifecycleScope runs the call.
 */
class ElectionCandidateFollowClick(
    val holder: ElectionSingleCandidateViewHolder,
    val candidate: ElectionCandidate
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = holder.binding.root.context
        if (context is FragmentActivity) {
            context.lifecycleScope.launch(Dispatchers.IO) {
                // The copy carries the inverted isFollow, while the original flag is passed
                // separately. The call runs on the IO dispatcher.
                ElectionCandidateViewModel.followCandidate(
                    context,
                    candidate.copy(isFollow = !candidate.isFollow),
                    candidate.isFollow,
                    contextId = "SingleDetail"
                )
            }
        }
    }
}
