package mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import network.NewsApiClient

/**
 * The user's own posts (/api/interact/userContentList). pagedNews carries (the page to ask for
 * next, the items): the server repeats the asked page when there is no further one.
 */
class MyContentPostViewModel : ViewModel() {
    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))

    val pagedNews = MutableLiveData<Pair<Int, List<News>>>()
    val loading = MutableLiveData<Boolean>()
    val fullNews = MutableLiveData<News?>()

    /** A failed request posts page 0, which clears the fragment's loading state only. */
    suspend fun loadPage(page: Int) {
        val result = try {
            val rsp = NewsApiClient.instance.userContentList(hashMapOf("page" to page.toString()))
            if (rsp.isCodeOk()) Pair(rsp.data?.nextPage ?: 0, rsp.data?.list.orEmpty()) else Pair(0, emptyList())
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(0, emptyList<News>())
        }
        pagedNews.postValue(result)
    }

    /** The stored post first; else the server's copy (/api/ugc/getDetail), stored as a post and read back. */
    suspend fun loadPostFullContent(newsId: Long) = PostLoader(repository, loading, fullNews, newsId).load()
}
