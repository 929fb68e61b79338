/*
 * Toggles the follow state of a head-to-head candidate. It picks an unfollow or follow request
 * from the current isFollow value and logs the matching analytics event. When collectResult runs
 * its block, it flips the local flag, updates the view model and broadcasts a
 * CandidateFollowUpdateEvent.
 */
package app.election.candidate

import app.api.ApiServiceHolder
import app.deeplink.UpEventUtils
import eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.ui.election.ElectionViewModel

internal suspend fun followClick(h2h: ElectionCandidateH2h) {
    // An isFollow of 1 means followed and sends an unfollow. Any other value sends a follow.
    val fetchFlow = if (h2h.isFollow == 1) {
        UpEventUtils.logBehaviorParamsEvent("Election_UnFollow_Who_Click", "from", "CandidatesH2h", "who", h2h.name)
        ApiServiceHolder.requestFlow {
            HashMap<String, Any?>().apply {
                this["people_id"] = h2h.id
            }.let {
                unFollowCandidate(it)
            }
        }
    } else {
        UpEventUtils.logBehaviorParamsEvent("Election_Follow_Who_Click", "from", "CandidatesH2h", "who", h2h.name)
        ApiServiceHolder.requestFlow {
            HashMap<String, Any?>().apply {
                this["people_id"] = h2h.id
            }.let {
                followCandidate(it)
            }
        }
    }
    ApiServiceHolder.collectResult(fetchFlow) {
        // The flag changes only inside this block. For example, 1 becomes 0, while 0 or any other
        // value becomes 1.
        h2h.isFollow = if (h2h.isFollow == 1) 0 else 1
        ElectionViewModel.updateCandidate(h2h)
        // The event is tagged FromH2h, so CandidateSectionViewHolder listeners, which skip only
        // FromSummary, refresh their lists.
        EventBus.post(
            name = CandidateFollowUpdateEvent::class.java.name,
            event = CandidateFollowUpdateEvent(h2h.id, CandidateSource.FromH2h)
        )
    }
}
