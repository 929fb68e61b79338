/*
 * Removes every RecommendNewsNotice item from the fragment's adapter list when a hide event
 * arrives.
 */
package app.newsdetail2

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class DetailNoticeHideHandler(
    private val host: NewsDetailBaseFragment,
) : (DetailNoticeHideEvent) -> Unit {
    override fun invoke(event: DetailNoticeHideEvent) {
        host.adapter?.apply {
            // An empty adapter needs no filtering.
            if (itemCount <= 0) {
                return
            }
            val outList = currentList.toMutableList()
            val innerList = outList.filter { it !is ParagraphModel.RecommendNewsNotice }
            // Submitting only when the size shrank avoids a diff pass when no notice was present.
            if (outList.size != innerList.size) {
                submitList(innerList)
            }
        }
    }
}
