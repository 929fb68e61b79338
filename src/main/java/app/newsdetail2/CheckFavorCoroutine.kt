package app.newsdetail2

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.CommonNewsIdReq

/**
 * Requests the favor status of a news item and posts it to the view model.
 */
suspend fun checkFavorCoroutine(newsId: Long?, type: Int, vm: NewsDetailViewModel) {
    val flow = ApiServiceHolder.requestFlow {
        checkFavorNewsStatus(CommonNewsIdReq(newsId, type))
    }
    // The response's isFavor flag is posted into favorCount, so this may run off the main thread.
    ApiServiceHolder.collect(flow) { rsp ->
        vm.favorCount.postValue(
            rsp.isFavor
        )
    }
}
