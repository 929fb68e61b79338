package app.newsdetail2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.RecommendNewsReq

/**
 * Handles a recommend news page from getRecommendFromNet.
 *
 *  - if list is non-null:
 *      1. Reset each item's newsId; a first page clears the list's earlier records.
 *      2. Save the list via [NewsDetailRepository.saveRecommendNews].
 *  - Fetch the stored rows via [NewsDetailRepository.fetchRecommendNews].
 *  - If fewer than 10 rows are stored:
 *      - if server's nextPage > current page → load the next page
 *      - otherwise → post the rows as-is
 *  - Otherwise → post the rows
 */
class RecommendNewsLoader(
    private val viewModel: NewsDetailViewModel,
    private val initialNews: News,
    private val firstKey: String?,
    private val secondKey: String?,
    private val initialRequest: RecommendNewsReq
) : suspend (PageResponse<News>) -> Unit {

    override suspend fun invoke(response: PageResponse<News>) {
        val list = response.list
        if (list != null) {
            list.forEach { it.resetNewsId() }
            if (initialRequest.pageKey == 1) viewModel.repository.clearRecommendNews(initialNews)
            viewModel.repository.saveRecommendNews(response.list, initialNews, secondKey, firstKey)
        }
        // Rows are read back even when the response list is null, so stored rows can still post.
        val dbRows = viewModel.repository.fetchRecommendNews(initialNews, firstKey, secondKey)
        // Example: 6 stored rows with nextPage 3 and pageKey 2 load page 3, but with nextPage 2
        // the 6 rows post. Ten or more rows always post.
        if (dbRows.size < 10) {
            if (response.nextPage > initialRequest.pageKey) {
                NewsDetailViewModel.loadNextPage(viewModel, initialRequest, initialNews, firstKey, secondKey)
            } else {
                viewModel.newsList.postValue(dbRows)
            }
        } else {
            viewModel.newsList.postValue(dbRows)
        }
    }
}
