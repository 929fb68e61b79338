/*
 * Chooses a faction code and post type from the hosting activity's "intent_faction" extra, then
 * loads and shows that faction's discussion posts. initViews must set both fields before the base
 * setup runs. After that, first resume and pull-to-refresh load with them, and a restored network
 * also resets the view model's paging state before loading. One observer on newsLiveData ends the
 * refresh and chooses between the error, loading and list views.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import app.event.NewsListFragment
import com.telrenia.android.localnews.model.election.ElectionNewType
import election.ElectionPostViewModel
import election.FactionDiscussItemListener
import com.telrenia.android.localnews.model.ext.LocalLiveDataPrefObserver
import app.deeplink.NetworkUtils

class ElectionDiscussFactionFragment : NewsListFragment("discuss") {
    var factionCode: String = ""
    var newsType: Int = 0

    val viewModel: ElectionPostViewModel by viewModels()

    override fun initViews() {

        // A missing extra gives 3, and a null activity gives null, so both fall to the else
        // branch. For example, 1 gives "RP" with the republic type, and no extra gives "NP" with
        // the third-party type.
        val intExtra = activity?.intent?.getIntExtra(
            "intent_faction",
            3,
        )

        when (intExtra) {
            1 -> {
                factionCode = "RP"
                newsType = ElectionNewType.POST_DISCUSS_REPUBLIC.value
            }
            2 -> {
                factionCode = "DP"
                newsType = ElectionNewType.POST_DISCUSS_DEMOCRAT.value
            }
            else -> {
                factionCode = "NP"
                newsType = ElectionNewType.POST_DISCUSS_THIRD_PARTY.value
            }
        }

        // This is called last, so both faction fields are already set when the base setup runs.
        super.initViews()
    }


    override fun onNetworkRestored() {
        val code = factionCode
        val type = newsType
        viewModel.apply {
            // Drops any pending load and resets token and the paging flag, so the reload starts
            // over instead of continuing the previous one.
            loadJob?.cancel(null)
            hasMore = true
            token = ""
            loadElectionPost(code, type)
        }
    }

    override fun getSourceName(): String {
        return viewModel.token
    }

    override fun setupListeners() {
        viewModel.newsLiveData.observe(
            this,
            LocalLiveDataPrefObserver(
                {
                    (it as List<Nothing>?).let { list ->
                        val viewBinding = binding
                        // The refresh state is read before it is cleared on the next line, because
                        // FactionDiscussItemListener receives whether this update came from a
                        // pull-to-refresh.
                        val refreshing = viewBinding?.refreshLayout?.isRefreshing ?: false
                        viewBinding?.refreshLayout?.setRefreshing(false)
                        // A null or empty list shows the error view when offline and the loading
                        // view when online. Only a non-empty list reaches the adapter.
                        if (list.isNullOrEmpty()) {
                            if (
                                !NetworkUtils.isNetworkAvailable(
                                    requireContext()
                                )
                            ) {
                                showErrorView()
                            } else {
                                showLoadingView()
                            }
                        } else {
                            showNewsList()
                            newsAdapter?.submitList(list, FactionDiscussItemListener(refreshing, this))
                        }
                    }
                },
                1
            )
        )
    }

    override fun onFirstResume() {
        viewModel.loadElectionPost(factionCode, newsType)
    }

    override fun onRefresh() {
        viewModel.loadElectionPost(factionCode, newsType)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
