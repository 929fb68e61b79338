/*
 * Holds a news repository built on the shared database instance, plus three LiveData streams: page
 * results as a page-number and list pair, a loading flag, and a nullable full news item.
 */
package mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import app.news.repository.NewsRepository

class ElectionNewsViewModel : ViewModel() {
    
    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))
    
    val pagedNews = MutableLiveData<Pair<Int, List<News>>>()
    val loading = MutableLiveData<Boolean>()
    val fullNews = MutableLiveData<News?>()
}
