/*
 * Makes sure the news item behind an FCM push is stored locally. If the repository already has it,
 * a "follow" record is saved. Otherwise the full item is fetched through the API, its detail
 * content is set and it is saved; for objType "0" a "push" record is added too. It needs a
 * PushNotifyTask context for newsRepository.
 */
package app.push3

import app.api.ApiServiceHolder
import request.CancellationFilter
import request.FlowConfig
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import java.util.concurrent.CancellationException

context(PushNotifyTask)
private suspend fun FcmPush.fetchFullContentNews() {
    // A non-numeric newsId makes toLong throw NumberFormatException before any lookup.
    val newsId = newsId.toLong()
    var news = newsRepository.getNewsById(newsId)
    if (news == null) {
        val requestHelper = ApiServiceHolder.INSTANCE
        requestHelper.collectResult(
            requestHelper.requestFlow {
                getNewsInfo(FullNewsReq(newsId))
            },
            FlowConfig(true, object : CancellationFilter {
                override fun isCancellation(e: Throwable): Boolean = e is CancellationException
            }),
            { it.message }
        ){
            news = it.news
            news?.detailNewsSetContent()
            news?.run {
                newsRepository.saveNews(this)
                // The labelled this refers to the FcmPush, since inside run the receiver is the
                // fetched News.
                if (this@fetchFullContentNews.objType == "0") {
                    newsRepository.saveNewsRecord(
                        News().also { n ->
                            n.newsId = newsId
                            n.newsType = "push"
                        }
                    )
                }
            }
        }
    } else {
        newsRepository.saveNewsRecord(
            News().also { n ->
                n.newsId = newsId
                n.newsType = "follow"
            }
        )
    }
}
