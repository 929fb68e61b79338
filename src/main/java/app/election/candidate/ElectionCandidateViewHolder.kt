/*
 * Binds a head-to-head row that shows one Democrat and one Republican candidate: their names, head
 * images, follow buttons, vote counts and a pair of progress bars. The constructor wires every
 * click handler once. Each handler reads the current candidates from the shared candidates list,
 * which bind replaces each time, so a click made before the first bind finds nothing and does
 * nothing. Follow changes reach the row in two ways: the follow buttons launch followClick off the
 * main thread, and an event bus subscriber redraws the matching button when a
 * CandidateFollowUpdateEvent arrives. Navigation and event subscription only happen when the root
 * view's context is a FragmentActivity.
 */
package app.election.candidate

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import app.deeplink.UpEventUtils
import app.deeplink.setOnClick
import app.event.AnalyticsEvent
import localnews.ui.PlaceholderDrawable
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import databinding.ItemElectionCandidateH2hBinding
import kotlin.math.max

/**
 * fromNewsDetail is read only in init, so it fixes the row click and the show event for the whole
 * life of the holder.
 */
class ElectionCandidateViewHolder(
    val binding: ItemElectionCandidateH2hBinding,
    val onClickLister: (view: View, data: Any?, source: AnalyticsEvent?) -> Unit,
    fromNewsDetail: Boolean
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the candidates from the last bind. The observer and every click handler search it with
     * firstOrNull, so only the first Democrat and the first Republican in it are shown or acted
     * on.
     */
    val candidates = ArrayList<ElectionCandidateH2h>()

    init {
        val context = binding.root.context
        if (context is FragmentActivity) {
            // Subscribes with the activity as owner and delivers on Dispatchers.Main.immediate, so
            // the button redraw below runs on the main thread. The event's id is looked up first
            // in ElectionViewModel and then in this row. If either lookup misses, for example when
            // the row shows other candidates, the event is ignored.
            EventBusHolder.instance.value.observeEvent(
                context,
                CandidateFollowUpdateEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { event: CandidateFollowUpdateEvent ->
                ElectionViewModel.findCandidate(event.id)?.let { candidate ->
                    candidates.firstOrNull { it.id == event.id }?.let {
                        // Copies the follow state onto this row's own item, then redraws only the
                        // button for that item's party. An item that is neither isDemocrat nor
                        // isRePublic gets the new state but no redraw.
                        it.isFollow = candidate.isFollow
                        if (it.isDemocrat) {
                            updateDemocratFollowButton(it)
                        } else if (it.isRePublic) {
                            updateRepublicFollowButton(it)
                        }
                    }
                }
            }
        }
        binding.btnMore.setOnClick {
            UpEventUtils.logEvent("Election_Candidates_MoreCandidates_Click")
            val context = binding.root.context
            val intent = Intent(context, ElectionCandidateMoreActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // Tapping either side logs the click with that candidate's name and opens the candidate's
        // page by id. If no candidate of that party is bound, or the context is not a
        // FragmentActivity, the tap is ignored and nothing is logged.
        binding.clDemocrat.setOnClick {
            candidates.firstOrNull { it.isDemocrat }?.let {
                val context = binding.root.context
                if (context is FragmentActivity) {
                    UpEventUtils.logEventWithParams(
                        "Election_Candidates_Who_Click",
                        "from",
                        "CandidatesH2h",
                        "who",
                        it.name
                    )
                    ElectionCandidateActivity.start(
                        context,
                        it.id,
                    )
                }
            }
        }
        binding.clRepublic.setOnClick {
            candidates.firstOrNull { it.isRePublic }?.let {
                val context = binding.root.context
                if (context is FragmentActivity) {
                    UpEventUtils.logEventWithParams(
                        "Election_Candidates_Who_Click",
                        "from",
                        "CandidatesH2h",
                        "who",
                        it.name
                    )
                    ElectionCandidateActivity.start(
                        context,
                        it.id
                    )
                }
            }
        }
        // Both follow buttons go through followCandidate. Nothing in these handlers changes the
        // button itself.
        binding.btnDemocratFollow.setOnClick {
            candidates.firstOrNull { it.isDemocrat }?.let {
                followCandidate(it)
            }
        }
        binding.btnRepublicFollow.setOnClick {
            candidates.firstOrNull { it.isRePublic }?.let {
                followCandidate(it)
            }
        }

        // The show event is logged when the holder is created, not on each bind, so a recycled
        // holder bound to new data logs nothing more. Only rows built for news detail make the
        // whole root clickable, and that click opens ElectionActivity.
        if (fromNewsDetail) {
            UpEventUtils.logEventWithParam("Election_Candidates_Vote_Show", "From", "NewsDetail")
            binding.root.setOnClick {
                val context = binding.root.context
                if (context is FragmentActivity) {
                    ElectionActivity.start(context, 6)
                }
            }
        } else {
            UpEventUtils.logEventWithParam("Election_Candidates_Vote_Show", "From", "Election")
        }
    }

    /**
     * Toggles the candidate's follow state on the IO dispatcher. Nothing happens outside a
     * FragmentActivity.
     */
    private fun followCandidate(candidate: ElectionCandidateH2h) {
        // lifecycleScope ties the coroutine to the activity's lifecycle, so it is cancelled when
        // the activity is destroyed. A non-activity context drops the tap without any feedback.
        binding.root.context.let {
            if (it is FragmentActivity) {
                it.lifecycleScope.launch(Dispatchers.IO) {
                    followClick(candidate)
                }
            }
        }
    }

    /**
     * Replaces the stored candidates before touching any views, so from now on the click handlers
     * and the follow observer act on this data. Each party's views are set only if a candidate of
     * that party is present. With none, the previous bind's name, image and texts stay on screen.
     */
    fun bind(title: String, candidates: List<ElectionCandidateH2h>) {
        this.candidates.clear()
        this.candidates.addAll(candidates)
        binding.apply {
            tvTitle.text = title

            // Becomes true if either side shows public votes. It decides which bar scaling is used
            // at the end.
            var isPublicVotesVisible = false
            var democratVotes: Long = 0
            candidates.firstOrNull { it.isDemocrat }?.let {
                tvDemocratName.text = it.name
                val placeholder = PlaceholderDrawable(binding.root.context)
                Glide.with(ivDemocratHead)
                    .load(it.headImage)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(ivDemocratHead)
                updateDemocratFollowButton(it)

                // A null vote or null votes hides the count and leaves democratVotes at 0 for the
                // bars.
                val votes = it.vote?.votes
                if (votes == null) {
                    tvDemocratVotes.visibility = View.GONE
                } else {
                    tvDemocratVotes.visibility = View.VISIBLE
                    tvDemocratVotes.text = votes.toString()
                    democratVotes = votes
                }

                val publicVotes = it.vote?.publicVotes
                val percentage = it.vote?.publicVotesPercentage
                // Zero public votes are hidden just like null ones and do not set
                // isPublicVotesVisible. With a percentage, publicVotes 1200 and percentage "55%"
                // read as "1200 (55%)".
                if (publicVotes == null || publicVotes == 0L) {
                    tvDemocratPublicVotes.visibility = View.GONE
                } else {
                    tvDemocratPublicVotes.visibility = View.VISIBLE

                    if (percentage.isNullOrEmpty()) {
                        tvDemocratPublicVotes.text = publicVotes.toString()
                    } else {
                        tvDemocratPublicVotes.text = "$publicVotes ($percentage)"
                    }

                    isPublicVotesVisible = true
                }
            }

            var republicVotes: Long = 0
            candidates.firstOrNull { it.isRePublic }?.let {
                tvRepublicName.text = it.name
                val placeholder = PlaceholderDrawable(binding.root.context)
                Glide.with(ivRepublicHead)
                    .load(it.headImage)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(ivRepublicHead)
                updateRepublicFollowButton(it)

                val votes = it.vote?.votes
                if (votes == null) {
                    tvRepublicVotes.visibility = View.GONE
                } else {
                    tvRepublicVotes.visibility = View.VISIBLE
                    tvRepublicVotes.text = votes.toString()
                    republicVotes = votes
                }

                val publicVotes = it.vote?.publicVotes
                val percentage = it.vote?.publicVotesPercentage
                if (publicVotes == null || publicVotes == 0L) {
                    tvRepublicPublicVotes.visibility = View.GONE
                } else {
                    tvRepublicPublicVotes.visibility = View.VISIBLE

                    if (percentage.isNullOrEmpty()) {
                        tvRepublicPublicVotes.text = publicVotes.toString()
                    } else {
                        tvRepublicPublicVotes.text = "$publicVotes ($percentage)"
                    }

                    isPublicVotesVisible = true
                }
            }

            // When neither side has counted votes, for example because no vote data came back or
            // both counts are 0, both bars are set to 100.
            if (democratVotes == 0L && republicVotes == 0L) {
                pbDemocrat.progress = 100
                pbRepublic.progress = 100
            } else {
                if (!isPublicVotesVisible) {
                    // Without public votes each bar is scaled against a fixed reference total
                    pbDemocrat.progress = (democratVotes * 100f / 3934).toInt()
                    pbRepublic.progress = (republicVotes * 100f / 2429).toInt()
                } else {
                    // The leading candidate fills 90%, the other bar is scaled relative to it
                    val maxVotes = max(democratVotes, republicVotes)
                    // Worked example: democrat 300 and republic 200 give maxVotes 300 and minPer
                    // 200 / 300 * 90 = 60, so the bars are 90 and 60. A tie takes the Democrat
                    // branch and sets both bars to 90. If the smaller side has 0 votes, minPer
                    // stays 0.0 and that bar is set to 0. The leader's count is never 0 here,
                    // because the both-zero case was handled above.
                    var minPer = 0.0
                    if (maxVotes == democratVotes) {
                        if (republicVotes > 0) {
                            minPer = republicVotes.toDouble() / democratVotes * 90
                        }
                    } else {
                        if (democratVotes > 0) {
                            minPer = democratVotes.toDouble() / republicVotes * 90
                        }
                    }
                    // This repeats the maxVotes test above, so minPer always goes to the bar that
                    // did not get 90.
                    if (maxVotes == democratVotes) {
                        pbDemocrat.progress = 90
                        pbRepublic.progress = minPer.toInt()
                    } else {
                        pbRepublic.progress = 90
                        pbDemocrat.progress = minPer.toInt()
                    }
                }
            }
        }
    }

    /**
     * Shows the followed style when isFollowed is true: the followed label, t3 stroke and text,
     * and no icon. Otherwise it shows the follow label with icon_line_add in a fixed hex color.
     * Called from bind and from the follow event observer.
     */
    fun updateDemocratFollowButton(data: ElectionCandidateH2h) {
        binding.apply {
            if (data.isFollowed) {
                btnDemocratFollow.text =
                    binding.root.context.getString(R.string.App_Me_Followed_Media)
                btnDemocratFollow.setStrokeColorResource(R.color.t3)
                btnDemocratFollow.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.t3
                    )
                )
                btnDemocratFollow.icon = null
            } else {
                btnDemocratFollow.text = binding.root.context.getString(R.string.App_Common_Follow)
                btnDemocratFollow.strokeColor = ColorStateList.valueOf(Color.parseColor("#07408F"))
                btnDemocratFollow.setTextColor(Color.parseColor("#07408F"))
                btnDemocratFollow.setIconResource(R.drawable.icon_line_add)
            }
        }
    }

    /**
     * Works like updateDemocratFollowButton, but for the Republic button and with its own fixed
     * color for the unfollowed state.
     */
    fun updateRepublicFollowButton(data: ElectionCandidateH2h) {
        binding.apply {
            if (data.isFollowed) {
                btnRepublicFollow.text =
                    binding.root.context.getString(R.string.App_Me_Followed_Media)
                btnRepublicFollow.setStrokeColorResource(R.color.t3)
                btnRepublicFollow.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.t3
                    )
                )
                btnRepublicFollow.icon = null
            } else {
                btnRepublicFollow.text = binding.root.context.getString(R.string.App_Common_Follow)
                btnRepublicFollow.strokeColor = ColorStateList.valueOf(Color.parseColor("#CE0909"))
                btnRepublicFollow.setTextColor(Color.parseColor("#CE0909"))
                btnRepublicFollow.setIconResource(R.drawable.icon_line_add)
            }
        }
    }
}
