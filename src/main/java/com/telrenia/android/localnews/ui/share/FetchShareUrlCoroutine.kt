/*
 * Asks the server for a share link for the news item held in the activity's view model. It sends
 * the given URL along and returns an empty string when the call yields no link.
 */
package com.telrenia.android.localnews.ui.share

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.GetShareUrlReq
import com.telrenia.android.localnews.network.rsp.GetShareUrlResp

class FetchShareUrlCoroutine(
    private val activity: ShareAppActivity,
    private val url: String
) {
    suspend fun fetch(): String {
        val news = activity.viewModel.uiState.value?.news
        // With no news loaded, the request still goes out, with id -1 and type 0.
        val objectId = news?.newsId ?: -1L
        val objectType = news?.objType ?: 0

        val result = ApiServiceHolder.call {
            // The stored type is sent one higher, so objType 0 goes out as 1.
            it.getShareUrl(GetShareUrlReq(objectType + 1, objectId, url))
        }
        val ret: GetShareUrlResp? = result.data?.data
        result.error?.toString()
        ret?.shareUrl
        return ret?.shareUrl ?: ""
    }
}
