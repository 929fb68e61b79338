/*
 * Error handler for schedule news flows. Unlike ScheduleNewsErrorFallback, it reads the
 * throwable's message but never calls collector.emit, so it supplies no substitute value.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ScheduleNewsErrorHandler : suspend (FlowCollector<BaseResponse<PageResponse<News>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseResponse<PageResponse<News>>>, it: Throwable) {
        it.message
    }

}
