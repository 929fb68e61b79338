/*
 * Shows election candidate news in a NewsListFragment backed by ElectionViewModel. First resume
 * and pull-to-refresh both call loadCandidateAndNews, and the observer on candidateNewsList
 * switches between the loading, error and list views. When connectivity returns, the running job
 * is cancelled and the paging state is reset before reloading. getSourceName reports the view
 * model's current candidateToken.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import app.deeplink.UpEventUtils
import app.event.NewsListFragment
import callbacks.CandidateNewsCallback
import app.deeplink.NetworkUtils

class ElectionCandidatesFragment : NewsListFragment(
    from = "candidates"
) {

    companion object {
        const val DEFAULT_SOURCE = 0
    }

    private val vm by viewModels<ElectionViewModel>()

    override fun onResumed() {
        activity?.let {
            // The analytics label comes from this intent extra: 0 (also the value when the extra
            // is absent) logs icon, 5 logs NewsDetail, and any other value logs Other.
            when (it.intent.getIntExtra("election_activity_from", 0)) {
                0 -> UpEventUtils.logSubEvent("Election_Candidates_Show", "From", "icon")
                5 -> UpEventUtils.logSubEvent("Election_Candidates_Show", "From", "NewsDetail")
                else -> UpEventUtils.logSubEvent("Election_Candidates_Show", "From", "Other")
            }
        }
    }

    override fun onNetworkRestored() {
        // Drop the running load and start again from the first page.
        vm.candidateNewsJob?.cancel(null)
        vm.hasMoreCandidates = true
        vm.candidateToken = ""
        vm.loadCandidateAndNews()
    }

    override fun getSourceName(): String {
        return vm.candidateToken
    }

    override fun setupListeners() {
        vm.candidateNewsList.observe(this) {
            // The refresh state is read before it is cleared, so the callback can tell whether
            // this update came from a pull-to-refresh.
            val refreshing = binding?.refreshLayout?.isRefreshing ?: false
            binding?.refreshLayout?.setRefreshing(false)

            if (it.isNullOrEmpty()) {
                // For a null or empty list, the loading view stays up while online and the error
                // view shows when offline.
                if (NetworkUtils.isNetworkAvailable(requireContext())) showLoadingView() else showErrorView()
            } else {
                showNewsList()
                newsAdapter?.showAds = true
                newsAdapter?.submitList(it, CandidateNewsCallback(refreshing, this))
            }
        }
    }

    override fun onFirstResume() {
        vm.loadCandidateAndNews()
    }

    override fun onRefresh() {
        vm.loadCandidateAndNews()
    }

}
