/*
 * Opens a discussion screen for one political faction, passing the party's id through the intent
 * and choosing the toolbar title from it.
 */
package com.telrenia.android.localnews.ui.election

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import databinding.DiscussFactionBinding
import election.PoliticalParty

class ElectionDiscussFactionActivity : BaseBindingActivity<ViewBinding>() {
    companion object {
        private const val KEY_FACTION = "intent_faction"

        fun start(activity: Activity?, camp: PoliticalParty) {
            val intent = Intent(activity, ElectionDiscussFactionActivity::class.java)
            // Only the party's integer id goes into the intent, not the party object.
            intent.putExtra(KEY_FACTION, camp.id)
            activity?.startActivity(intent)
        }
    }

    override fun init() {
        // A missing extra defaults to 3, which falls to the neutral title. For example, an id of 2
        // shows the Democracy title and 5 shows Neutral.
        when (intent.getIntExtra(KEY_FACTION, 3)) {
            1 -> setToolbarTitle(getString(R.string.App_Republic))
            2 -> setToolbarTitle(getString(R.string.App_Democracy))
            else -> setToolbarTitle(getString(R.string.App_Neutral))
        }
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        DiscussFactionBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
    }
}
