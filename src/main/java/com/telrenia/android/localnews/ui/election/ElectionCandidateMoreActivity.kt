package com.telrenia.android.localnews.ui.election

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import databinding.CandidateMoreBinding
import databinding.ItemElectionCandidateSummaryBinding
import app.election.candidate.CandidateSectionViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localnews.ui.NoNetworkView

class ElectionCandidateMoreActivity : BaseBindingActivity<ViewBinding>() {
    companion object {}

    private val viewModel by viewModels<ElectionViewModel>()
    private val adapter by lazy { NoNetworkView(this) }
    /**
     * Inflating with attachToRoot = true adds the summary view to the root on first access. Lazy
     * keeps it to a single view however often the candidates load.
     */
    val contentAdapter = lazy {
        val contentBinding = ItemElectionCandidateSummaryBinding.inflate(LayoutInflater.from(this),
                (binding as CandidateMoreBinding).root, true)
        CandidateSectionViewHolder(contentBinding) { _, _, _ -> }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Election_More))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        viewModel.loadCandidate()
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        CandidateMoreBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
        // True binds the candidate summary; false attaches the no-network view to the same root.
        viewModel.loading.observe(this) {
            if (it) {
                // The IO coroutine reads the stored candidates and hands them over on the main
                // thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    loadMoreCandidates()
                }
            } else {
                adapter.attachTo((binding as CandidateMoreBinding).root)
            }
        }
    }
}
