package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The user posts of one subject (SubjectFragment), page after page. isRefresh starts again from
 * the first page; each page's token asks for the next.
 */
class SubjectPostsViewModel : ViewModel() {
    val subjectNews = MutableLiveData<List<NewsModel>>()
    var loadJob: Job? = null
    var isRefresh = true
    var sourceName = ""
    private var token = ""
    private val loaded = ArrayList<NewsModel>()

    fun loadSubject(subjectId: Long) {
        if (loadJob?.isActive == true) return
        // An empty token after a page means there is no next page: the list stays as it is.
        if (isRefresh) token = "" else if (token.isEmpty()) return subjectNews.postValue(ArrayList(loaded))
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val flow = ApiServiceHolder.requestFlow {
                ugcQueryBySubject(hashMapOf("subject_id" to subjectId, "token" to token))
            }
            try {
                ApiServiceHolder.collectFlow(flow) { page ->
                    if (isRefresh) loaded.clear()
                    isRefresh = false
                    token = page.token
                    page.list?.forEach { loaded.add(NewsModel.NorPostItem(it)) }
                    subjectNews.postValue(ArrayList(loaded))
                }
            } catch (e: Exception) {
                subjectNews.postValue(ArrayList(loaded))
            }
        }
    }
}
