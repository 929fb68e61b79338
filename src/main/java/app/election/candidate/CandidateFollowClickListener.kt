/*
 * Toggles whether the user follows a candidate when the row's follow control is clicked. The click
 * adds the candidate id to the shared pending set. A coroutine in the activity's lifecycle scope
 * then sends a follow or unfollow request on the IO dispatcher. The block given to collectResult
 * flips the local flag, pushes it to ElectionViewModel, posts a CandidateFollowUpdateEvent and
 * redraws the button on the main thread. The id leaves the pending set when the coroutine
 * completes, whatever the outcome.
 */
package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import app.api.ApiServiceHolder
import app.deeplink.UpEventUtils
import eventbus.EventBusHolder

class CandidateFollowClickListener(
    private val holder: ElectionSingleCandidateViewHolder,
    private val candidate: ElectionCandidate,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = holder.binding.root.context
        // Without a FragmentActivity there is no lifecycleScope to run in, so the click does
        // nothing.
        if (context is FragmentActivity) {
            // add returns false when the id is already in the set, so a second tap while a request
            // is running is dropped.
            if (!pending.add(candidate.id)) return
            context.lifecycleScope.launch(Dispatchers.IO) {
                with(ApiServiceHolder) {
                    // The current flag picks the request: isFollow 1 sends unfollow, and any other
                    // value sends follow.
                    collectResult(if (candidate.isFollow == 1) {
                        // Analytics is logged only for rows that come from the ForU election
                        // section.
                        if (holder.from == CandidateSource.ForU_Section_Election) {
                            UpEventUtils.logBehaviorParamsEvent(
                                "Election_UnFollow_Who_Click",
                                "from",
                                "Candidates",
                                "who",
                                candidate.name
                            )
                        }
                        requestFlow {
                            unFollowCandidate(HashMap<String, Any?>().apply {
                                this["people_id"] = candidate.id
                            })
                        }
                    } else {
                        if (holder.from == CandidateSource.ForU_Section_Election) {
                            UpEventUtils.logBehaviorParamsEvent(
                                "Election_Follow_Who_Click",
                                "from",
                                "Candidates",
                                "who",
                                candidate.name
                            )
                        }
                        requestFlow {
                            followCandidate(HashMap<String, Any?>().apply {
                                this["people_id"] = candidate.id
                            })
                        }
                    }) {
                        // The flag changes only inside collectResult's block, after the request,
                        // not before it. For example, 1 becomes 0 and anything else becomes 1.
                        candidate.isFollow = if (candidate.isFollow == 1) 0 else 1
                        ElectionViewModel.setCandidateFollow(candidate)
                        val event = CandidateFollowUpdateEvent(
                            candidate.id,
                            holder.from
                        )
                        // With no EventBusHolder instance the event is skipped, but the view model
                        // and button are still updated.
                        EventBusHolder.instance?.let {
                            it.channel(false).post(CandidateFollowUpdateEvent::class.java.name, event)
                        }
                        // The coroutine runs on IO, so the view change is switched to the main
                        // dispatcher.
                        withContext(Dispatchers.Main) {
                            holder.updateFollowButton(candidate)
                        }
                    }
                }
            }.invokeOnCompletion { pending.remove(candidate.id) }
        }
    }

    companion object {
        // Ids of the candidates whose follow or unfollow request is running, so further clicks
        // on them are ignored until it ends. Each click builds a new listener, so it lives here.
        private val pending: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    }
}
