package app.newsdetail2

import app.api.ApiServiceHolder
import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.rsp.RelateRsp
import request.CancellationFilter
import request.FlowConfig
import java.util.concurrent.CancellationException

internal object RelateNewsCoroutine {

    suspend fun NewsDetailViewModel.relateNews(
        localSource: Boolean,
        newsId: Long,
    ) {
        // A local source sends no filter list, so reading recent news is skipped.
        val scanList =
            if (localSource) ArrayList<Long>() else this.repository.getRecentNewsList()
        val requester = ApiServiceHolder.requester
        // Failures go to RelateNewsErrorHandler, which posts an empty list so observers still
        // receive a result.
        requester.collectFlow(
            requester.requestFlow(
                block = RelateNewsRequestBlock(
                    newsId = newsId,
                    localSource = localSource,
                    scanList = scanList,
                )
            ),
            FlowConfig(true, CancelExceptionFilter()),
            RelateNewsErrorHandler(newsId, this)
        ) {
            postProcessRelate(it, newsId, localSource)
        }
    }

    private suspend fun NewsDetailViewModel.postProcessRelate(
        it: RelateRsp,
        newsId: Long,
        localSource: Boolean,
    ) {
        it.list?.size
        val produceList = it.list
        // A null or empty list posts an empty list rather than keeping the previous value.
        if (produceList.isNullOrEmpty()) {
            this@postProcessRelate.recommendNewsList.postValue(ArrayList())
        } else {
            // Each item is tagged with the source newsId as newsType and with type relate_news
            // before saving. The DAO lookup by that id depends on this.
            produceList.map { news ->
                news.let {
                    it.resetNewsId()
                    it.newsType = newsId.toString()
                    it.type = "relate_news"
                    this@postProcessRelate.repository.saveNews(it)
                }
            }
            // A failing database read yields an empty list instead of aborting the update.
            val newsList = try {
                if (localSource) this@postProcessRelate.repository.database.newsDao().queryNewsByNewsType(
                    newsId.toString()
                ) else this@postProcessRelate.repository.database.newsDao().queryNewsByNewsType(
                    newsId.toString()
                )
            } catch (e: Throwable) {
                ArrayList()
            }
            // readNewsIds is rebuilt to hold exactly the ids of the list posted below.
            readNewsIds.clear()
            newsList.forEach { news ->
                readNewsIds.add(news.newsId)
            }
            this.recommendNewsList.postValue(newsList)
        }
    }

    class CancelExceptionFilter : CancellationFilter {
        override fun isCancellation(e: Throwable): Boolean = e is CancellationException

    }

    private class RelateNewsRequestBlock(
        private val newsId: Long,
        private val localSource: Boolean,
        private val scanList: List<Long>?,
    ) : Function1<LocalNewsApi, Any> {
        override fun invoke(api: LocalNewsApi): Any {
            val map = HashMap<String, Any?>()
            map["news_id"] = newsId
            if (!localSource) {
                // A null scanList is sent as an empty list, so non-local requests always carry
                // this key.
                map["filter_news_list"] = scanList ?: ArrayList<Long>()
            }
            return api.relatedNewsLegacy(map)
        }
    }

    private class RelateNewsErrorHandler(
        private val newsId: Long,
        private val newsDetailViewModel: NewsDetailViewModel,
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            error.message
            // An empty list is posted on any error, so the related section is cleared rather than
            // left stale.
            newsDetailViewModel.recommendNewsList.postValue(arrayListOf())
        }
    }
}
