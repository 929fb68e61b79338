/*
 * Holds feed state shared by subclasses: an observable news list, a query string, a first-load
 * flag, a repository over the app database, and a coroutine job.
 */
package app.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsModel
import app.news.repository.NewsRepository
import kotlinx.coroutines.Job

open class NewsFeedViewModel : ViewModel() {
    val feedName = "NewsFeed"
    var firstLoad = true
    var query = ""
    val newsList = MutableLiveData<List<NewsModel>>()
    val db = NewsDb.getInstance(NewsApplication.getContext())
    val repository = NewsRepository(db)
    var job: Job? = null
}
