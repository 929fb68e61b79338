/*
 * Holds what getTopNews works with: a repository over the app database, a per-category list cache
 * and the LiveData that receives the posted lists.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/**
 * ViewModel for top news.
 * Stores a per-category cache keyed by catId.
 */
class ForyouTopViewModel : ViewModel() {

    val repository: NewsRepository = NewsRepository(
        NewsDb.getInstance(NewsApplication.context)
    )

    private val dispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()

    /**
     * Keyed by catId; getTopNews fills an entry only after a network fetch, and an empty list
     * counts as a miss.
     */
    var cacheByCategory = LinkedHashMap<Int, List<News>>()

    val topNews = MutableLiveData<List<News>>()
}
