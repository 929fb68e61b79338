/*
 * Opens news detail for the fragment's current newsAutoId and newsId, passing the received Int as
 * the third argument and an empty string last.
 */
package app.newsdetail2

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class ShowStatusHandler(
    private val host: NewsDetailBaseFragment,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        host.apply {
            openNewsDetail(
                newsAutoId,
                newsId,
                value,
                ""
            )
        }
    }
}
