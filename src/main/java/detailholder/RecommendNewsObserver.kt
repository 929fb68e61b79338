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
        if (value.isNotEmpty()) {
            fragment.relatedItem = ParagraphModel.RelatedNewsItem(value, fragment.news?.isAiNews == true)
            fragment.submitDetail()
        }
        fragment.loadContinueNews()
    }
}
