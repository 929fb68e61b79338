package detailholder

import androidx.lifecycle.Observer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

/**
 * Related news of the detail: shown as one related block after the article (replacing an earlier
 * one), then the continue-reading list is loaded below it.
 */
class RecommendNewsObserver(private val fragment: NewsDetailBaseFragment, private val mode: Int) : Observer<List<News>> {
    override fun onChanged(value: List<News>) {
        val adapter = fragment.adapter
        if (adapter != null && value.isNotEmpty()) {
            val list = adapter.currentList.filterNot { it is ParagraphModel.RelatedNewsItem }.toMutableList()
            list.add(ParagraphModel.RelatedNewsItem(value, fragment.news?.isAiNews == true))
            adapter.submitList(list)
        }
        fragment.loadContinueNews()
    }
}
