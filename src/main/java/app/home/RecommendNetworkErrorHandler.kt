/*
 * Handles a failed recommended-news request. With a connection, it launches RetryLocalNewsJob on
 * IO and sets the shared failed flag while viewModel.pageIndex is below 3; otherwise it resets
 * that counter to 0. Without a connection, it only marks the observer as noNetWork.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsLiveData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.deeplink.CoroutineScopes
import app.deeplink.NetworkUtils

class RecommendNetworkErrorHandler(val viewModel : NewsViewModel, val pageIndex : Int, val failed : Ref.BooleanRef, val observer : NewsLiveData) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val context = NewsApplication.appHelper.appContext()
        if (NetworkUtils.isConnected(context)) {
            // Retry up to three times, then reset the retry counter
            val retry = if (viewModel.pageIndex >= 3) {
                false
            } else {
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                    RetryLocalNewsJob(viewModel, pageIndex)
                }
                true
            }
            if (retry) {
                // failed is a Ref.BooleanRef, so setting element is seen by whichever code shares
                // that reference.
                failed.element = true
            } else {
                viewModel.pageIndex = 0
            }
        } else {
            observer.noNetWork = true
        }

    }
}
