/*
 * Reacts to a loaded article. A usable news is stored on the fragment, marked read, rendered and
 * recorded as opened, while a missing one triggers a full-content fetch.
 */
package app.newsdetail2

import kotlinx.coroutines.Dispatchers

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlinx.coroutines.launch
import app.deeplink.CoroutineScopes

class NewsLoadedHandler(val detail: NewsDetailBaseFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val news = value as News?
        if (news != null && news.id != 0L) {
            detail.news = news
            // Only for newsFrom 100021 is an item click replayed with the push action and search
            // key.
            if (detail.newsFrom == 100021) {
                detail.handleItemClick(null, detail.pushAction, detail.searchKey)
            }

            val viewModel = detail.viewModel
            // Both actions run in separate IO coroutines with the shared error handler, so they
            // are not ordered against each other or against refreshContent.
            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                MarkReadNewsAction(viewModel, news).execute()
            }
            if (detail.adapter != null && detail.eventFrom != null) {
                news.isVideoNews
            }
            detail.newsAutoId
            news.mediaName
            detail.refreshContent()
            val fromViewModel = detail.viewModel
            val eventFrom = detail.eventFrom
            fromViewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                NewsOpenAction(news, fromViewModel, eventFrom).execute()
            }
        } else {
            detail.newsAutoId
            // A null news or an id of 0 refetches only when a non-zero newsId is known.
            if (detail.newsId != 0L) {
                detail.viewModel.getFullContentNews(detail.newsId, true)
            }
        }
    }
}
