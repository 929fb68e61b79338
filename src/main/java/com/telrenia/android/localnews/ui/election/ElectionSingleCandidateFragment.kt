/*
 * Shows news for one candidate whose id comes from the activity intent. initViews reads the id and
 * sets a fixed source tag before calling super.initViews. First resume, refresh and network
 * recovery all load through loadSingleCandidateNews, and each skips the load when the id is 0,
 * which is also the value for a missing extra. On resume the candidate is looked up by id so its
 * name can be logged, and the list observer switches between the loading, error and list views.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import app.deeplink.UpEventUtils
import app.event.NewsListFragment
import callbacks.SingleCandidateNewsCallback
import app.deeplink.NetworkUtils

class ElectionSingleCandidateFragment : NewsListFragment(
    from = "candidates_NewsList"
) {

    companion object {
        const val DEFAULT_SOURCE = 0
    }

    private val vm by viewModels<ElectionViewModel>()
    /**
     * The value 0 marks "no candidate", and every load path checks for it before calling the view
     * model.
     */
    private var candidateId: Int = DEFAULT_SOURCE

    override fun initViews() {
        activity?.let {
            candidateId = it.intent.getIntExtra("intent_election_candidate_id", DEFAULT_SOURCE)
        }
        sourceTag = "election_candidate_detail"
        super.initViews()
    }

    override fun onFirstResume() {
        if (candidateId == DEFAULT_SOURCE) return
        vm.loadSingleCandidateNews(candidateId)
    }

    override fun onRefresh() {
        if (candidateId == DEFAULT_SOURCE) return
        vm.loadSingleCandidateNews(candidateId)
    }

    override fun onResumed() {
        // No event is logged when findCandidate returns null.
        ElectionViewModel.findCandidate(candidateId)
            ?.let { candidate ->
                UpEventUtils.logSubEvent("Election_CandidatesDetails_Show", "from", candidate.name)
            }
    }

    override fun onNetworkRestored() {
        if (candidateId == DEFAULT_SOURCE) return
        // Drop the running load and start again from the first page.
        vm.singleCandidateJob?.cancel(null)
        vm.hasMoreSingleCandidates = true
        vm.singleCandidateToken = ""
        vm.loadSingleCandidateNews(candidateId)
    }

    override fun getSourceName(): String {
        return vm.singleCandidateToken
    }

    override fun setupListeners() {
        vm.singleCandidateNewsList.observe(this) {
            val refreshing = binding?.refreshLayout?.isRefreshing ?: false
            binding?.refreshLayout?.setRefreshing(false)
            if (it.isNullOrEmpty()) {
                // For a null or empty list, the loading view shows while online and the error view
                // shows when offline.
                if (NetworkUtils.isNetworkAvailable(requireContext())) showLoadingView() else showErrorView()
            } else {
                showNewsList()
                // The refreshing flag captured above tells the callback whether this update came
                // from a pull-to-refresh.
                newsAdapter?.submitList(it, SingleCandidateNewsCallback(refreshing, this))
            }
        }
    }

}
