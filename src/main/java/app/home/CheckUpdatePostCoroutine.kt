/*
 * Suspending callback that posts each received VersionResp to the view model's versionLiveData.
 */
package app.home

import com.telrenia.android.localnews.network.rsp.VersionResp

class CheckUpdatePostCoroutine(val viewModel: NewsViewModel) : suspend (VersionResp) -> Unit {
    override suspend fun invoke(p1: VersionResp) {
        viewModel.versionLiveData.postValue(p1)
    }
}
