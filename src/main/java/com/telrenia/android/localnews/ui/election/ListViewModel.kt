package com.telrenia.android.localnews.ui.election

import androidx.lifecycle.ViewModel
import app.api.ApiServiceHolder
import app.api.LocalNewsApi
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.flow.Flow

/** Base of the election lists: requests go through the app's LocalNewsApi; subclasses page news. */
abstract class ListViewModel : ViewModel() {
    fun <R> requestFlow(block: suspend LocalNewsApi.(LocalNewsApi) -> Flow<R>): Flow<R> =
        ApiServiceHolder.requestFlow(block)

    abstract suspend fun getNews(page: Int): PageResponse<News>
}
