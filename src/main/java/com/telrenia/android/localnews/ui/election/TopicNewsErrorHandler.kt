/*
 * Error handler for topic news flows. It reads the throwable's message but never emits, so a
 * failed topic request produces no substitute page for TopicNewsPageCollector.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class TopicNewsErrorHandler : suspend (FlowCollector<BaseResponse<PageResponse<News>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseResponse<PageResponse<News>>>, it: Throwable) {
        it.message
    }
}
