/*
 * Loads the read-news list from the local news database on a background dispatcher and exposes it
 * as LiveData. A separate markUnRead extension clears read marks and reports through
 * isMarkedUnRead.
 */
package app.readnews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.CoroutineScopes
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadNewsViewModel : ViewModel() {

    /**
     * Built on the app-wide NewsDb instance, and shared with the markUnRead extension.
     */
    val newsRepository =
        NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))

    // News list data
    val readNewsList = MutableLiveData<List<News>?>()

    /**
     * Fetch for the News List
     */
    fun fetchReadNewsList() {
        val context = Dispatchers.Default + CoroutineScopes.errorHandler
        // Runs on Dispatchers.Default with CoroutineScopes.errorHandler added to the context, and
        // is cancelled when the view model is cleared.
        viewModelScope.launch(context) {
            val newsList = newsRepository.getReadNewsList()
            // Both null and empty results post an empty list, so observers of this fetch never
            // receive null.
            if (newsList.isNullOrEmpty()) {
                readNewsList.postValue(ArrayList())
            } else {
                readNewsList.postValue(newsList)
            }
        }
    }

    /**
     * Set to true by markUnRead once the repository call completes.
     */
    val isMarkedUnRead = MutableLiveData<Boolean>()

}
