/*
 * Shows a single candidate's page. start puts the candidate id both in the intent and in the
 * companion's candidateId before launching, so either source gives the same id. init sets the
 * candidate title and hides the toolbar's right menu action.
 */
package com.telrenia.android.localnews.ui.election

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import databinding.CandidateBinding

class ElectionCandidateActivity : BaseBindingActivity<ViewBinding>() {
    companion object {
        internal const val CANDIDATE_ID = "intent_election_candidate_id"

        /**
         * Shared static copy of the last id passed to start; it stays null until start has run.
         */
        internal var candidateId: Int? = null

        fun start(activity: Activity?, candidateId: Int) {
            val intent = Intent(activity, ElectionCandidateActivity::class.java)
            intent.putExtra(CANDIDATE_ID, candidateId)

            ElectionCandidateActivity.candidateId = candidateId
            activity?.startActivity(intent)
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Candidate))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        CandidateBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
    }
}
