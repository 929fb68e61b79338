/*
 * Shows up to three headline news items in fixed slots at the top of the For You page. loadTopNews
 * asks the view model for top news by position, and loadMediaTabNews reads the stored news of one
 * media outlet. Both end in the view model's topNews LiveData. The observer set in setupListeners
 * copies the first three items into topNewsList, fills the matching slots and hides the unused
 * ones. While isExposed is true it also tags the slots and reports a show event for each item.
 */
package app.foryou

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.br.R
import databinding.FragmentForyouTopNewsBinding
import app.base.BaseFragment
import app.event.AnalyticsEvent
import app.deeplink.ViewUtils
import localnews.ui.PlaceholderDrawable
import adapter.ArticleClickListener
import adapter.CityClickListener
import app.home.ForyouTopViewModel
import app.home.getTopNews
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.MediaDetailModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

/**
 * For You 头部新闻内容推荐
 */
class ForyouTopNewsFragment : BaseFragment<FragmentForyouTopNewsBinding>() {
    var itemClickListener: ((View, Any?, AnalyticsEvent) -> Unit)? = null
    /**
     * Holds the topNews LiveData that both load methods feed and that the observer in
     * setupListeners reads.
     */
    private val viewModel = ForyouTopViewModel()
    /**
     * The news now shown in the slots, replaced on each topNews update and never holding more than
     * three.
     */
    val topNewsList = ArrayList<News>()
    var isExposed = false

    companion object {
        /** A page of the For You header strip, for the top news or one media outlet. */
        fun creator(item: MediaDetailModel) = ForyouTopNewsFragment()
    }

    fun loadTopNews(position: Int) {
        // Runs in lifecycleScope, so the request is cancelled once the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch { viewModel.getTopNews(position) }
    }

    /** A media tab shows the newest stored news of its media outlet. */
    fun loadMediaTabNews(position: Int, item: MediaDetailModel.MediaHeaderItem) {
        lifecycleScope.launch {
            // The database read runs on the IO dispatcher. The result comes back on the main
            // thread, where setting the LiveData value is allowed.
            val news = withContext(Dispatchers.IO) {
                // All stored news are loaded, then narrowed to this outlet's mediaId and
                // deduplicated by newsId, which keeps the first copy of each.
                NewsDb.getInstance(NewsApplication.getAppContext()).getTopicDao().queryAllNews()
                    .filter { it.mediaId == item.newsMedia.mediaId }
                    .distinctBy { it.newsId }
            }
            viewModel.topNews.value = news
        }
    }

    override fun initViews() {

    }

    override fun createBinding() = FragmentForyouTopNewsBinding.inflate(layoutInflater)

    override fun setupListeners() {
        binding?.run {
            // One placeholder drawable is shared by all three icons until their covers load.
            PlaceholderDrawable(ivIcon1.context).let { holder ->
                ivIcon1.setImageDrawable(holder)
                ivIcon2.setImageDrawable(holder)
                ivIcon3.setImageDrawable(holder)
            }
        }

        // Bound to the fragment's lifecycle, so no updates arrive once it is destroyed.
        viewModel.topNews.observe(this) { newsList ->
            topNewsList.clear()
            topNewsList.addAll(newsList.take(3))
            // Each slot's tag mirrors isExposed, so item1 to item3 all become true or all become
            // false.
            binding?.run {
                // new需要用tag标记曝光
                if (isExposed) {
                    item1.tag = true
                    item2.tag = true
                    item3.tag = true
                } else {
                    item1.tag = false
                    item2.tag = false
                    item3.tag = false
                }
                // Slots past the list size are hidden. With two news item3 goes GONE, and with one
                // item2 and item3 do.
                if (newsList.size == 1) {
                    item2.visibility = View.GONE
                    item3.visibility = View.GONE
                } else if (newsList.size == 2) {
                    item3.visibility = View.GONE
                }
                // Indexes 0 to 2 fill slots one to three, and any news past index 2 matches no
                // branch. Each filled slot is set VISIBLE again, which undoes a hide left by an
                // earlier, shorter list.
                newsList.forEachIndexed { index, news ->
                    if (index < 3 && isExposed) {
                        // The show event goes out only for the first three news and only while
                        // exposed.
                        RecommendModuleActionEvent.onEvent("top", "show", news)
                    }

                    when (index) {
                        0 -> {
                            item1.visibility = View.VISIBLE
                            tvTitle1.text = news.title
                            tvTitle1.setBackgroundResource(R.color.transparent)
                            tvMediaName1.text = news.mediaName
                            // The icon is shown, and its cover loaded, only when the news has a
                            // cover; otherwise the icon is GONE.
                            ivIcon1.visibility = if (news.hasCover()) View.VISIBLE else View.GONE
                            if (news.hasCover()) {
                                ViewUtils.loadCover(ivIcon1, null, news, null)
                            }

                            // Each slot gets its own click listener type, and the second and third
                            // slots also pass 1 along with the news.
                            item1.setOnClickListener(NewsClickListener(this@ForyouTopNewsFragment, news))
                        }

                        1 -> {
                            item2.visibility = View.VISIBLE
                            tvTitle2.text = news.title
                            tvTitle2.setBackgroundResource(R.color.transparent)
                            tvMediaName2.text = news.mediaName
                            ivIcon2.visibility = if (news.hasCover()) View.VISIBLE else View.GONE
                            if (news.hasCover()) {
                                ViewUtils.loadCover(ivIcon2, null, news, null)
                            }

                            item2.setOnClickListener(CityClickListener(this@ForyouTopNewsFragment, news, 1))
                        }

                        2 -> {
                            item3.visibility = View.VISIBLE
                            tvTitle3.text = news.title
                            tvTitle3.setBackgroundResource(R.color.transparent)
                            tvMediaName3.text = news.mediaName
                            ivIcon3.visibility = if (news.hasCover()) View.VISIBLE else View.GONE
                            if (news.hasCover()) {
                                ViewUtils.loadCover(ivIcon3, null, news, null)
                            }

                            item3.setOnClickListener(ArticleClickListener(this@ForyouTopNewsFragment, news, 1))
                        }
                    }
                }
            }
        }
    }
}
