/*
 * Loads one page of the user's comments or likes from the news API and posts the result to
 * pagedNews. Both public loaders share loadPage and differ only in the endpoint they pass as an
 * extension lambda on LocalNewsApi. A non-ok answer is treated the same as a thrown exception.
 */
package mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.LocalNewsApi
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NewsApiClient

/**
 * The user's comments (/api/interact/userCommentList). pagedNews carries (the page to ask for
 * next, the items); a failure posts page 0. fullNews and loading serve the loaders that open the
 * commented item.
 */
class MyContentCommentViewModel : ViewModel() {
    /**
     * The repository opens the app database through the application context, so it outlives any
     * screen.
     */
    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))

    val pagedNews = MutableLiveData<Pair<Int, List<UserContent>>>()
    val loading = MutableLiveData<Boolean>()
    val fullNews = MutableLiveData<News?>()

    /**
     * The userCommentList endpoint is handed to loadPage, which calls it on the API instance.
     */
    fun loadMyComments(page: Int) = loadPage(page) { userCommentList(it) }

    /** The others tab: the likes list (/api/interact/userLikeList). */
    fun loadMyLikes(page: Int) = loadPage(page) { userLikeList(it) }

    private fun loadPage(
        page: Int,
        request: suspend LocalNewsApi.(HashMap<String, String>) -> BaseResponse<PageResponse<UserContent>>
    ) {
        // The request runs on the IO dispatcher, so the result must be delivered with postValue
        // rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                val rsp = NewsApiClient.instance.request(hashMapOf("page" to page.toString()))
                // A missing nextPage becomes 0 and a missing list becomes empty. For example, an
                // ok answer with no data posts (0, []).
                if (rsp.isCodeOk()) Pair(rsp.data?.nextPage ?: 0, rsp.data?.list.orEmpty()) else Pair(0, emptyList())
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(0, emptyList<UserContent>())
            }
            pagedNews.postValue(result)
        }
    }
}
