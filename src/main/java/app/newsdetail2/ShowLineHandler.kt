/*
 * Shows the line on every RecommendNews item in the fragment's adapter list by clearing hideLine
 * and redrawing each such row with a showLine payload.
 */
package app.newsdetail2

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class ShowLineHandler(
    private val host: NewsDetailBaseFragment,
) : () -> Unit {
    override fun invoke() {
        host.adapter?.apply {
            if (currentList.size > 0) {
                for ((index, item) in currentList.withIndex()) {
                    if (item is ParagraphModel.RecommendNews) {
                        item.hideLine = false
                        // Each match is notified separately, so only the rows whose flag changed
                        // are rebound.
                        notifyItemChanged(index, "showLine")
                    }
                }
            }
        }
    }
}
