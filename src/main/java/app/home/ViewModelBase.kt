package app.home

import androidx.lifecycle.ViewModel
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

/** The news view model's base: the repository over the app's news database. */
open class ViewModelBase : ViewModel() {
    val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
}
