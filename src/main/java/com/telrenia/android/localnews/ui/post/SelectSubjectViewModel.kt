/*
 * Each call returns a cold flow. When collected, it makes one request and emits a single
 * PagingData page, or an empty page when the response or its list is missing. Popular subjects are
 * queried with an empty map, and a search with a keyword map.
 */
package com.telrenia.android.localnews.ui.post

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.rsp.SubjectResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The subjects of SelectSubjectActivity: the popular ones, and those matching a keyword. */
class SelectSubjectViewModel : ViewModel() {
    fun fetchTags(): Flow<PagingData<SubjectResp>> = flow {
        val list = ApiServiceHolder.call { querySubject(HashMap()) }.value?.data?.list
        emit(PagingData.from(list ?: emptyList()))
    }

    fun searchTag(keyword: String): Flow<PagingData<SubjectResp>> = flow {
        val list = ApiServiceHolder.call { ugcQuerySubject(hashMapOf("keyword" to keyword)) }.value?.data?.list
        emit(PagingData.from(list ?: emptyList()))
    }
}
