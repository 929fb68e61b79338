/*
 * Shows topic tags in a list that wraps with a flexbox layout. init sets the layout manager and
 * asks the view model to load topics remotely. setupViews observes the topics and builds a new
 * TagAdapter for each non-null list, wiring tag clicks to TopicsClickHandler with the label
 * "Settings".
 */
package com.telrenia.android.localnews.ui.settings

import adapter.TagAdapter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.event.BaseBindingActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.br.R
import databinding.ActivityTopicsManagerBinding
import app.settings.TopicsManagerViewModel

class TopicsManagerActivity : BaseBindingActivity<ActivityTopicsManagerBinding>() {

    companion object {}

    private val viewModel: TopicsManagerViewModel by viewModels()

    var topicsAdapter: TagAdapter? = null

    override fun createBinding(container: ViewGroup?): ActivityTopicsManagerBinding =
        ActivityTopicsManagerBinding.inflate(layoutInflater, container, false)

    override fun init() {
        binding.topicsList.apply {
            layoutManager = FlexboxLayoutManager(this@TopicsManagerActivity)
        }

        viewModel.loadRemoteTopics()
    }

    override fun setupViews() {
        setToolbarTitle(getString(R.string.App_Preference_Classification))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        viewModel.topics.observe(this) { topics ->
            if (topics != null) {
                topicsAdapter = TagAdapter(topics, TopicsClickHandler(this), "Settings")
                binding.topicsList.adapter = topicsAdapter
            }
        }
    }
}
