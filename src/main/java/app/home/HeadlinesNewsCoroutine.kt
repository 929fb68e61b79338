/*
 * Handles a page of headline news and shows it. It resets localPageIndex, records maxCreateTime
 * and sets localFlag, then stores the page's ids and items through the repository. It posts the
 * headlines read back from local storage to foryouLiveData. When type is 1, it first counts the
 * fetched ids that were not already stored and fires a refresh event with that count.
 */
package app.home

import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PageResponse

internal class HeadlinesNewsCoroutine(
    private val viewModel: NewsViewModel,
    private val type: Int,
    private val newsLiveData: NewsLiveData
) {

    suspend operator fun invoke(response: PageResponse<News>) {
        viewModel.localPageIndex = 0
        viewModel.headLinesTime = response.maxCreateTime

        // 本地列表
        viewModel.localFlag = response.nextPage != type
        val newList = response.list?.size ?: 0
        val nextPage = response.nextPage

        val localFlag = viewModel.localFlag
        newsLiveData.loadKey = response.nextPage

        // An empty page posts an empty list and returns before any storage call, so the stored
        // tables keep their earlier contents.
        if (response.list.isNullOrEmpty()) {
            newsLiveData.news = arrayListOf()
            viewModel.foryouLiveData.postValue(newsLiveData)
            return
        }

        val diffNewsIdList = mutableListOf<Long>()
        // 刷新headLines表
        val headlineList = response.list?.map { newsItem: News ->
            diffNewsIdList.add(newsItem.newsId)
            HeadlinesNews(newsItem.newsId)
        }

        // 下拉刷新，manual与历史列表差异通知
        if (type == 1) {
            val loadSize = response.list.size
            var diffSize = 0
            // This read comes before saveHeadlines below, so the comparison is made against what
            // was stored before this page.
            val localSize = viewModel.repository.loadMoreNews(loadSize)
            if (localSize.isEmpty()) {
                diffSize = response.list.size
            } else {
                localSize.forEach { newsItem: HeadlinesNews ->
                    if (diffNewsIdList.contains(newsItem.newsId)) {
                        diffSize++
                    }
                }
                // diffSize ends as the number of fetched ids missing from the stored list: 10
                // fetched with 7 already stored gives 3, and with nothing stored all 10 count.
                diffSize = diffNewsIdList.size - diffSize
            }
            if (diffSize > 0) {
                NewsRefreshEvent.onEvent(diffSize, "headlines")
            }
            viewModel.repository.refreshCache()
        }

        headlineList?.apply {
            viewModel.repository.saveHeadlines(this)
            StringBuilder("headLinesNews getHeadlinesNews 本地 size=")
                .append(viewModel.repository.loadLocalHeadlines().size).append(' ')
        }

        // Each item is tagged as headlines, with its mediaId as text for newsType, before it is
        // saved.
        response.list?.map {
            it.newsType = it.mediaId.toString()
            it.type = "headlines"
            viewModel.repository.saveNews(it)
        }

        // 本地取出列表
        viewModel.repository.getHeadLines()
            .map { NewsModel.CommonNewsItem(it) }.apply outer@{
                // With nothing stored and localFlag set, the next page is requested and nothing is
                // posted; because apply is inline, this return leaves invoke itself.
                if (this.isEmpty().and(viewModel.localFlag)) {
                    viewModel.loadHeadLines(nextPage)
                    return
                }
                val list = arrayListOf<NewsModel>().apply {
                    addAll(this@outer)
                    if (!viewModel.localFlag) add(NewsModel.BottomItem(""))
                }
                newsLiveData.news = list
                viewModel.foryouLiveData.postValue(newsLiveData)
            }
    }
}
