/*
 * Handles a failed headline load. While localPageIndex is below 3, it relaunches
 * retryHeadLinesNews on the IO dispatcher. Otherwise it gives up: for type 1, it flags noNetWork
 * and notifyNoNetwork and posts the locally stored headlines. For any other type, it sets
 * localFlag and posts an empty list to foryouLiveData.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.deeplink.CoroutineErrorHandler
import com.telrenia.android.localnews.model.NewsLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadErrorHandler(
    private val viewModel: NewsViewModel,
    private val type: Int,
    private val newsLiveData: NewsLiveData
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // 重试
        val retry = if (viewModel.localPageIndex < 3) {
            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                viewModel.retryHeadLinesNews(type)
            }
            true
        } else {
            false
        }

        // 3次失败后，提示用户
        if (!retry) {
            // The reset lets a later failure start a fresh round of retries.
            viewModel.localPageIndex = 0
            if (type == 1) {
                newsLiveData.noNetWork = true
                newsLiveData.notifyNoNetwork = true
                // 展示本地缓存
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    viewModel.postLocalHeadlines(newsLiveData)
                }
            } else {
                viewModel.localFlag = true
                newsLiveData.news = arrayListOf()
                viewModel.foryouLiveData.postValue(newsLiveData)
            }
        }
    }
}
