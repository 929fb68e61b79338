/*
 * Lists the media outlets in the shared SearchViewModel's mediaLD. A tap opens MediaDetailActivity
 * with the outlet's id, name, icon and home URL.
 */
package news.search.events

import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.MediaAdapter
import app.base.BaseFragment
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import databinding.CollectionElectionBinding

/**
 * The media tab of the search results: the media whose name holds the keyword; a tap opens the
 * media's page.
 */
class SearchMediaFragment : BaseFragment<CollectionElectionBinding>() {

    private val viewModel: SearchViewModel by ViewModelLazy(
        SearchViewModel::class, ActivityViewModelStoreGetter(this), ActivityViewModelFactoryGetter(this)
    )

    override fun createBinding() = CollectionElectionBinding.inflate(layoutInflater)

    override fun initViews() {
        val adapter = MediaAdapter(requireContext()) { _, media, _ ->
            MediaDetailActivity.start(requireActivity(), media.mediaId, media.mediaName, media.iconUrl, media.homeUrl)
        }
        binding?.apply {
            newsList.layoutManager = LinearLayoutManager(requireContext())
            newsList.adapter = adapter
            // Pull-to-refresh is switched off, because the list only follows what mediaLD posts.
            refreshLayout.isEnabled = false
        }
        // A null list is submitted as an empty one, which clears every row.
        viewModel.mediaLD.observe(viewLifecycleOwner) { adapter.submitList(it ?: emptyList()) }
    }

    override fun setupListeners() {}

    companion object {
        @JvmField
        val INIT_MARKER = 0
    }
}
