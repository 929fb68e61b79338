package app.push3

import app.api.ApiServiceHolder
import app.deeplink.MmkvStore
import request.CancellationFilter
import request.FlowConfig
import java.util.concurrent.CancellationException

class ReportPushResultCoroutine(
    private val showCount: Int,
    private val newsIds: List<String>,
    private val isSuccess: Boolean
) {
    suspend fun run() {
        val params = hashMapOf<String, Any?>().apply {
            this["show_count"] = showCount
            this["news_list"] = newsIds
        }
        newsIds.toString()
        val requester = ApiServiceHolder.requester
        // 上报失败也不处理
        requester.collectRequest(
            requester.requestFlow { pushNewsReport(params) },
            FlowConfig(true, object : CancellationFilter {
                override fun isCancellation(throwable: Throwable): Boolean {
                    // Only cancellation is intercepted here; other throwables are not.
                    return throwable is CancellationException
                }
            }),
            ThrowableLogger
        ) {
            // 上报成功后清空已记录的推送
            if (isSuccess) {
                // Cleared only when the request succeeds and isSuccess is true; otherwise the
                // stored count and id list stay for a later report.
                MmkvStore.putInt("key_fcm_push_count", 0)
                MmkvStore.putArray("key_fcm_push_news_id_list", emptyList())
            }
        }
    }

    object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.toString()
        }
    }
}
