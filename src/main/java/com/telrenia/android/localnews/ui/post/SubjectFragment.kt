/*
 * Shows a news list for one subject, loading its posts through a view model with the subject id
 * taken from the fragment arguments. The first resume and a pull-to-refresh both start a load. A
 * restored network first cancels the current load and resets the refresh flag and source name. The
 * observer then picks between the error, loading and list views.
 */
package com.telrenia.android.localnews.ui.post

import androidx.fragment.app.viewModels
import app.event.NewsListFragment
import app.deeplink.NetworkUtils
import viewmodel.SubjectSectionCallback
import viewmodel.SubjectPostsViewModel

class SubjectFragment : NewsListFragment("Subject") {

    private val viewModel: SubjectPostsViewModel by viewModels()
    /**
     * Missing arguments or a missing key both give 0L, which is still passed to loadSubject.
     */
    private val subjectId by lazy { arguments?.getLong("key_subject_id", 0L) ?: 0L }

    override fun onFirstResume() {
        viewModel.loadSubject(subjectId)
    }

    override fun onRefresh() {
        viewModel.loadSubject(subjectId)
    }

    override fun onNetworkRestored() {
        // Drop the running load and start over from the beginning
        viewModel.loadJob?.cancel(null)
        viewModel.isRefresh = true
        viewModel.sourceName = ""
        viewModel.loadSubject(subjectId)
    }

    override fun getSourceName(): String = viewModel.sourceName

    override fun setupListeners() {
        viewModel.subjectNews.observe(this) {
            // The refresh state is read before it is cleared, so the section callback can tell
            // whether this list came from a pull-to-refresh.
            val refreshing = binding?.refreshLayout?.isRefreshing ?: false
            binding?.refreshLayout?.isRefreshing = false
            // For a null or empty list, no network shows the error view; with a network, the
            // loading view stays up while data is awaited.
            if (it.isNullOrEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showErrorView()
                } else {
                    showLoadingView()
                }
            } else {
                showNewsList()

                newsAdapter?.submitList(it, SubjectSectionCallback(refreshing, this))
            }
        }
    }

    companion object {

    }
}
