/*
 * Saves each pop-recommend item, tagged pop_recommend with its mediaId as newsType, then calls
 * loadDeepLinkHotWord. A null list skips the saving but still makes that call, and an empty list
 * saves nothing.
 */
package app.home

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import java.util.Objects

internal class PopRecommendCollector(private val viewModel: NewsViewModel) {

    suspend operator fun invoke(response: PageResponse<News>) {
        if (response.list == null) {
            viewModel.loadDeepLinkHotWord()
            return
        }
        response.list?.also {
            var i = 0
            while (i < it.size) {
                val newsItem = it[i]
                newsItem.type = "pop_recommend"
                newsItem.newsType = newsItem.mediaId.toString()
                viewModel.repository.saveNews(newsItem)
                Objects.toString(newsItem)
                i++
            }
        }
        viewModel.loadDeepLinkHotWord()
    }
}
