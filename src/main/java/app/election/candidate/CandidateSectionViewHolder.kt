/*
 * Shows a candidate summary as three flexbox lists, filled by each candidate's isRePublic,
 * isDemocrat and isNeutral flags. The init block subscribes the hosting activity to
 * CandidateFollowUpdateEvent so follow changes made elsewhere reach all three lists.
 * submitCandidates builds each list on first use and only resubmits data after that.
 */
package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemElectionCandidateSummaryBinding
import app.deeplink.dp
import app.event.AnalyticsEvent
import app.eventbus.eventAutoRelease
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.adapter.ElectionCandidateAdapter
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.Dispatchers

class CandidateSectionViewHolder(
    val binding: ItemElectionCandidateSummaryBinding,
    val onClickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The subscription happens only when the context is a FragmentActivity. Otherwise follow
        // updates never reach these lists.
        if (binding.root.context is FragmentActivity) {
            (binding.root.context as FragmentActivity).eventAutoRelease<CandidateFollowUpdateEvent>(
                name = CandidateFollowUpdateEvent::class.java.name,
                ctx = Dispatchers.Main.immediate
            ) {
                // Events tagged FromSummary are ignored. Events from any other source update the
                // follow state in all three adapters, because the holder does not track which list
                // holds that id.
                if (CandidateSource.FromSummary == it.from) return@eventAutoRelease
                (binding.republicanList.adapter as? ElectionCandidateAdapter)?.updateFollow(it.id)
                (binding.democratList.adapter as? ElectionCandidateAdapter)?.updateFollow(it.id)
                (binding.neutralList.adapter as? ElectionCandidateAdapter)?.updateFollow(it.id)
            }
        }

    }

    /**
     * Each list is filtered independently. A candidate with several flags set appears in every
     * matching list, and one with no flag set appears in none. For example, a republican A, a
     * democrat B and a neutral C put one candidate in each list.
     */
    fun submitCandidates(candidates: ArrayList<ElectionCandidate>) {
        // A null adapter marks the first call. Decoration, layout manager and adapter are set up
        // once here, because adding the decoration on every call would stack the spacing.
        if (binding.republicanList.adapter == null) {
            binding.republicanList.apply {
                // Spacing of 8 dp, converted to whole pixels.
                addItemDecoration(SpacingItemDecoration(8.dp().toInt()))
                layoutManager =
                    FlexboxLayoutManager(binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                adapter = ElectionCandidateAdapter(onClickListener).apply {
                    // The filtered result is copied into a new ArrayList because submitData takes
                    // an ArrayList.
                    submitData(ArrayList(candidates.filter { it.isRePublic }))
                }
            }
        } else {
            (binding.republicanList.adapter as? ElectionCandidateAdapter)?.submitData(ArrayList(candidates.filter { it.isRePublic }))
        }

        // Same first-use setup as the republican list, filtered by isDemocrat.
        if (binding.democratList.adapter == null) {
            binding.democratList.apply {
                addItemDecoration(SpacingItemDecoration(8.dp().toInt()))
                layoutManager =
                    FlexboxLayoutManager(binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                adapter = ElectionCandidateAdapter(onClickListener).apply {
                    submitData(ArrayList(candidates.filter { it.isDemocrat }))
                }
            }
        } else {
            (binding.democratList.adapter as? ElectionCandidateAdapter)?.submitData(ArrayList(candidates.filter { it.isDemocrat }))
        }
        // Same first-use setup again, filtered by isNeutral.
        if (binding.neutralList.adapter == null) {
            binding.neutralList.apply {
                addItemDecoration(SpacingItemDecoration(8.dp().toInt()))
                layoutManager =
                    FlexboxLayoutManager(binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                adapter = ElectionCandidateAdapter(onClickListener).apply {
                    submitData(ArrayList(candidates.filter { it.isNeutral }))
                }
            }
        } else {
            (binding.neutralList.adapter as? ElectionCandidateAdapter)?.submitData(ArrayList(candidates.filter { it.isNeutral }))
        }
    }
}
