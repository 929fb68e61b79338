/*
 * Passes each schedule news page to the view model's buildScheduleItems with the index fixed at
 * construction and the flag false. TopicNewsPageCollector does the same with true.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class ScheduleNewsPageCollector(private val viewModel: ElectionViewModel,
                                private val index: Int) : suspend (PageResponse<News>) -> Unit {

    override suspend fun invoke(it: PageResponse<News>) {
        viewModel.buildScheduleItems(it, index, false)
    }
}
