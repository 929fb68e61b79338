/*
 * Shows the election discussion feed: a view model's live news list decides which of the list,
 * error view or placeholder is visible, and a floating post button is added over the content.
 * Loading starts on first resume and starts again on refresh, or when the network returns, in
 * which case it first cancels the running job and resets paging. Posts published elsewhere arrive
 * through the event bus and are put at the head of the adapter's list. The placeholder is created
 * lazily by showLoadingView and hidden again by showNewsList.
 */
package election

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.event.NewsListFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.post.PostActivity
import app.dialog.TurnOnPushDialogFragment
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import app.deeplink.NetworkUtils
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

class ElectionDiscussFragment : NewsListFragment("discuss") {
    private var postButton: FloatingActionButton? = null
    private var emptyView: ElectionDiscussEmptyView? = null
    private val viewModel: ElectionPostViewModel by viewModels()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setupListeners() {
        viewModel.newsLiveData.observe(this) { newsList ->
            val viewBinding = binding
            // The refresh state is read before it is cleared so that, once the list is submitted,
            // only a pull-to-refresh scrolls back to the top.
            val isRefreshing = viewBinding?.refreshLayout?.isRefreshing ?: false
            viewBinding?.refreshLayout?.isRefreshing = false

            // With no items, an offline device gets the error view without the post button, while
            // an online one gets showLoadingView, which here shows the placeholder.
            if (newsList.isNullOrEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    postButton?.visibility = View.GONE
                    showErrorView()
                } else {
                    showLoadingView()
                }
            } else {
                postButton?.visibility = View.VISIBLE
                showNewsList()

                val newsAdapter = newsAdapter
                if (newsAdapter != null) {
                    newsAdapter.showAds = true
                }
                newsAdapter?.submitList(newsList) {
                    if (isRefreshing) {
                        binding?.newsList?.scrollToPosition(0)
                    }
                }
            }
        }

        // A freshly posted item is put on top of the current list
        val listener: (PostElectionContentEvent) -> Unit = { event ->
            val adapter = newsAdapter
            if (adapter != null) {
                try {
                    // A new list is built because ListAdapter ignores a submit of the same list
                    // instance it already holds.
                    val newList = adapter.currentList.toMutableList()
                    newList.add(0, NewsModel.ElectionDiscussItem(event.news))
                    showNewsList()
                    adapter.submitList(newList) {
                        binding?.newsList?.scrollToPosition(0)
                    }
                    TurnOnPushDialogFragment.LAUNCHER.showIfNeeded(parentFragmentManager, "Election")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val immediate = Dispatchers.Main.immediate
        val defaultBus = EventBusHolder.instance.get()
        // The listener is keyed by the event's class name and runs on Main.immediate, so its UI
        // changes stay on the main thread without a repost when already there.
        defaultBus?.register(
            this,
            PostElectionContentEvent::class.java.name,
            immediate,
            false,
            listener
        )
    }

    override fun initViews() {
        val viewBinding = binding
        if (viewBinding != null) {
            val root = viewBinding.root
            val constraintSet = ConstraintSet()
            val button = FloatingActionButton(requireContext())
            button.setCustomSize(ViewUtils.dp(54).toInt())
            button.setImageResource(R.drawable.icon_line_add)
            button.setImageTintList(ColorStateList.valueOf(-1))
            button.setElevation(ViewUtils.dp(8))
            val buttonCtx = button.context
            button.setBackgroundTintList(
                ColorStateList.valueOf(ContextCompat.getColor(buttonCtx, R.color.c5))
            )
            // The ID must exist before the button is added and the ConstraintSet cloned, since the
            // constraints below refer to the button only by ID.
            button.setId(View.generateViewId())
            root.addView(button, ConstraintLayout.LayoutParams(-2, -2))
            // Cloning after addView puts the new button into the set; none of the connections take
            // effect until applyTo at the end.
            constraintSet.clone(root)
            constraintSet.connect(button.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ViewUtils.dp(30).toInt())
            constraintSet.connect(button.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, ViewUtils.dp(12).toInt())
            ViewUtils.setOnClickListener(button) {
                UpEventUtils.logEvent("Election_Discuss_Post_Click")
                PostActivity.launch(requireContext(), 1)
            }
            postButton = button
            // Pinning the tabs 96dp from the bottom clears the button by 12dp, since the button's
            // 30dp margin plus its 54dp size reach 84dp.
            constraintSet.connect(viewBinding.tabs.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ViewUtils.dp(96).toInt())
            constraintSet.connect(viewBinding.tabs.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, ViewUtils.dp(12).toInt())
            constraintSet.applyTo(root)
        }
        super.initViews()
    }

    override fun onFirstResume() {
        viewModel.loadElectionPost(null, null)
    }

    override fun onNetworkRestored() {
        val viewModel = viewModel
        // The pending job is cancelled and hasMore and token are reset before reloading, whereas
        // onRefresh calls the loader with the paging state left as it is.
        viewModel.loadJob?.cancel(null)
        viewModel.hasMore = true
        viewModel.token = ""
        viewModel.loadElectionPost(null, null)
    }

    override fun onRefresh() {
        viewModel.loadElectionPost(null, null)
    }

    override fun onResumed() {
        UpEventUtils.logEvent("Election_Discuss_Show")
    }

    override fun getSourceName(): String {
        return viewModel.token
    }

    override fun showLoadingView() {
        postButton?.visibility = View.GONE
        errorView?.visibility = View.GONE
        val view = emptyView
        if (view != null) {
            view.visibility = View.VISIBLE
        } else {
            // The placeholder is built once and reused; later calls only make it visible again.
            emptyView = ElectionDiscussEmptyView(requireActivity()).apply {
                // Its action tip logs the same event and opens the same post screen as the
                // floating button.
                setActionView {
                    UpEventUtils.logEvent("Election_Discuss_Post_Click")
                    PostActivity.launch(requireContext(), 1)
                }
            }
            emptyView?.let {
                val root = binding?.root
                // It is inserted at index 0 with MATCH_PARENT size, then brought to front so it
                // draws over the list and the other children.
                root?.addView(it, 0, ViewGroup.LayoutParams(-1, -1))
                it.bringToFront()
            }
        }
        binding?.newsList?.visibility = View.GONE
    }

    override fun showNewsList() {
        super.showNewsList()
        emptyView?.visibility = View.GONE
    }
}
