/*
 * Header row that shows a horizontal strip of news cards. bindNews sets up the inner RecyclerView
 * with a spacing decoration, a horizontal layout manager and this holder's single HotNewsAdapter,
 * then hands the adapter the list.
 */
package app.adapter

import android.view.View
import adapter.HotNewsAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import databinding.NewsHeaderForyouBinding as NewsCardBinding
import localnews.ui.EdgeSpacingDecoration

class HotNewsViewHolder(
    val binding: NewsCardBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A single instance, so it can be removed and added again without stacking. Adding a fresh
     * decoration on each bind would double the 13 dp spacing.
     */
    private val itemSpacing = EdgeSpacingDecoration(ViewUtils.dpToPx(13).toInt(), ViewUtils.dpToPx(13).toInt())
    private val newsAdapter: HotNewsAdapter = HotNewsAdapter(onClickLister, onFailLoadImage)

    private var newsList: List<News>? = null
    fun bindNews(reBind: Boolean, data: List<News>?) {
        // Skips null data, and also the same list (compared with equals) bound again without
        // reBind. For example, binding list A twice sets up the strip only once, unless reBind is
        // true.
        if (data != null && (newsList != data || reBind)) {
            newsList = data
            val recyclerView = binding.recyclerView
            recyclerView.tag = "swipe_ignore_hot_detail_header_tag"
            recyclerView.removeItemDecoration(itemSpacing)
            recyclerView.addItemDecoration(itemSpacing)
            recyclerView.layoutManager = LinearLayoutManager(
                NewsApplication.appHelper.appContext(), LinearLayoutManager.HORIZONTAL, false
            )
            recyclerView.adapter = newsAdapter
            newsAdapter.setNewsList(data)
        }
    }
}
