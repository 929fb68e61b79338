/*
 * Reports a news item as read unless the repository already holds a record for it. It saves that
 * record only after a successful report, so a failed report is tried again on the next call.
 */
package app.newsdetail2

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.ReadingReports
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.delay

/**
 * 阅读上报 Action
 * 尚未上报过时延迟3秒后上报阅读状态，上报成功后在本地记录
 */
class ReadingReportsAction(private val newsId: Long, private val viewModel: NewsDetailViewModel) {
    suspend fun execute() {
        if (viewModel.repository.getReadingReports(newsId) == null) {
            delay(3000)
            val ret = ApiServiceHolder.request {
                reportNewsRead(hashMapOf<String, Any?>("news_id" to newsId))
            }
            // Success needs no error, a non-null body and a code of 0.
            val response = ret.data as BaseResponse<*>?
            if (ret.error == null && response != null && response.code == 0) {
                viewModel.repository.saveReadingReports(ReadingReports(newsId))
            }
        }
        // This runs on every path and clears the shared readingState flag for this news.
        NewsDetailViewModel.readingState[newsId] = false
    }
}
