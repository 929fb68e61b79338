/*
 * Forwards each topic news page to buildScheduleItems with its fixed index and the flag true. That
 * flag is the only difference from ScheduleNewsPageCollector.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class TopicNewsPageCollector(
        private val viewModel: ElectionViewModel,
        private val index: Int
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(it: PageResponse<News>) {
        viewModel.buildScheduleItems(it, index, true)
    }
}
