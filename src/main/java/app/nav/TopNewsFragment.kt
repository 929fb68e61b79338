/*
 * Shows at most ten top news items in a RecyclerView backed by HotNewsViewModel. initViews builds
 * the adapter, applies argument settings and starts the load. setupListeners observes
 * newsLiveData, trims the items and wraps them as TopNewsModel.SearchTopNews, hands them to
 * onTopNewsLoaded and the adapter, then scrolls to the first item. Adapter clicks are ignored
 * while isBlocked() holds; otherwise they open news detail or the media page, and image-load
 * events go to loadNewsImage.
 */
package app.nav

import adapter.TopNewsAdapter
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import databinding.FragmentTopNewsBinding
import app.deeplink.UpEventUtils
import app.deeplink.isBlocked
import app.deeplink.loadNewsImage
import app.deeplink.scrollToItem
import app.event.AnalyticsEvent
import app.newsdetail2.NewsDetailNavigator
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import androidx.lifecycle.lifecycleScope
import ui.news.hot.HotNewsViewModel

 class TopNewsFragment : BaseFragment<FragmentTopNewsBinding>(){
     companion object{
     }
    /**
     * Receives each emission's models, even an empty list, before they reach the adapter.
     */
    var onTopNewsLoaded: ((List<TopNewsModel>) -> Unit)? = null
 
    val nestedScrollingKey: String = "KEY_IS_NESTED_SCROLLING_ENABLED"
    val fromKey: String = "KEY_FROM"

    private var topNewsAdapter: TopNewsAdapter? = null
    private val viewModel: HotNewsViewModel by viewModels()

    override fun createBinding() : FragmentTopNewsBinding  =  FragmentTopNewsBinding.inflate(layoutInflater)

    override fun initViews() {
        // With no item animator, list updates redraw without change animations.
        binding?.rvHotNews?.itemAnimator = null

        topNewsAdapter = TopNewsAdapter(requireContext(), clickListener = { v, data, event ->
            if(!isBlocked()){
                when(event){
                    AnalyticsEvent.CLICK_NEW -> {
                        if (data is News) {

                            // A missing bundle or key counts as Search, so only another explicit
                            // source skips the log event.
                            val from : String  = arguments?.getString(fromKey) ?: "Search"

                            if(from == "Search"){
                                UpEventUtils.logSubBehaviorEvent("TopNews_Click", "From", "Search")
                            }

                            // The detail screen gets SearchTop and foryou whatever the from
                            // argument says.
                            NewsDetailNavigator.startNewsDetail(
                                requireActivity(),
                                data.id,
                                data.newsId,
                                null,
                                null,
                                upEventFrom = "SearchTop",
                                forceType = "foryou"
                            )
                        }
                    }
                    AnalyticsEvent.OFFICIAL_ACCOUNT_CLICK -> {
                        if (data is FavorNews.Item) {
                            MediaDetailActivity.start(
                                requireActivity(),
                                data.news.mediaId,
                                data.news.mediaName,
                                data.news.mediaIconUrl,
                                data.news.mediaHomeUrl
                            )
                        }
                    }
                    else -> {}
                }
            }
        }) { v, data, event ->
            if (event == AnalyticsEvent.LOAD_CACHE_IMAGE &&  data is News && v is ShapeableImageView) {
                // Both LOAD_CACHE_IMAGE and LOAD_CACHE_IMAGE_SPEC take this same path, loading
                // into the item's image view within this fragment's lifecycle scope.
                loadNewsImage(data, v,this.lifecycleScope)
            }
            if (event == AnalyticsEvent.LOAD_CACHE_IMAGE_SPEC &&  data is News && v is ShapeableImageView) {
                loadNewsImage(data, v,this.lifecycleScope)
            }
        }

        binding?.rvHotNews?.adapter = topNewsAdapter

        // True only when there is no arguments bundle at all, since Bundle.getBoolean returns
        // false for an absent key.
        binding?.rvHotNews?.isNestedScrollingEnabled = arguments?.getBoolean(nestedScrollingKey) ?: true

        viewModel.loadTopNews(0)
    }

    override fun setupListeners() {
        binding?.hotMore?.setOnClickListener(NavClickListener(this, 0))

        viewModel.newsLiveData.observe(this) {
            // Only the first 10 news items are shown
            val newsList = it.filterIndexed { index, news -> index < 10 }
            val models = newsList.map { news ->
                return@map TopNewsModel.SearchTopNews(news)
            }

            onTopNewsLoaded?.invoke(models)

            // An empty result leaves the adapter's previous list in place.
            if(newsList.isNotEmpty()){
                topNewsAdapter?.submitList(models)
            }

            // Runs on every emission, empty or not, so the list returns to the first item.
            binding?.rvHotNews?.let { recyclerView -> scrollToItem(recyclerView, 0) }
        }
    }

}
