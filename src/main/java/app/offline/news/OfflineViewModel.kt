/*
 * Holds the offline screen's shared state: a repository over the app's news database and the live
 * data that the coroutines post to.
 */
package app.offline.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsLiveData

class OfflineViewModel : ViewModel() {
    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    val newsLiveData = MutableLiveData<NewsLiveData>()
}
