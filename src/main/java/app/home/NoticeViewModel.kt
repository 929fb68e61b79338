/*
 * Holds notice-screen state: a database handle, a repository built on it, and several LiveData
 * outputs for background work to post into. A notice click is dispatched on its object type, with
 * an event logged for posts and discussions. It then launches the matching fetch on the IO
 * dispatcher with a shared exception handler, in the view model's scope, so the work is cancelled
 * when the view model is cleared.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.deeplink.CoroutineScopes
import app.deeplink.UpEventUtils
import app.news.repository.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class NoticeViewModel() : ViewModel() {
    val db: NewsDb
    val noticeRepo: NewsRepository
    val noticeList: MutableLiveData<List<NoticeModel>>
    val newsLiveData: MutableLiveData<News>
    val loadingState: MutableLiveData<Boolean>
    val likeResult: MutableLiveData<Pair<Long, Boolean>>
    val flagLiveData: MutableLiveData<Boolean>
    val statusLiveData: MutableLiveData<Triple<Boolean, Long, Long>>

    val notices: ArrayList<NoticeModel>
    var lastId = -1L
    var hasMore = true
    var lastNoticeId: Long = 0

    /**
     * The repository is created after db is assigned, because it is built from that database.
     */
    init {
        this.db = NewsDb.getInstance(NewsApplication.getContext())
        this.noticeList = MutableLiveData()
        this.noticeRepo = NewsRepository(db)
        this.newsLiveData = MutableLiveData()
        this.loadingState = MutableLiveData()
        this.likeResult = MutableLiveData()
        this.flagLiveData = MutableLiveData()
        this.statusLiveData = MutableLiveData()
        this.notices = ArrayList<NoticeModel>()
    }

    /**
     * Types other than post and discussion fall through to the news content fetch. Every branch
     * runs off the main thread, so LiveData here must be updated with postValue, not setValue.
     */
    fun onNoticeClick(type: Int, id: Long) {
        when (type) {
            ObjTypeEnum.Post.type -> {
                UpEventUtils.logSubBehaviorEvent("Notice_Post_Click", "from", "Ugc")
                // The view model is named explicitly because inside launch, plain this refers to
                // the coroutine scope.
                viewModelScope.launch(Dispatchers.IO + CoroutineScopes.exceptionHandler) { UgcFullContentCoroutine(this@NoticeViewModel, id)() }
            }

            ObjTypeEnum.Discuss.type -> {
                UpEventUtils.logSubBehaviorEvent("Notice_Post_Click", "from", "Election")
                viewModelScope.launch(Dispatchers.IO + CoroutineScopes.exceptionHandler) { DiscussNoticeCoroutine(this@NoticeViewModel, id)() }
            }

            else -> {
                viewModelScope.launch(Dispatchers.IO + CoroutineScopes.exceptionHandler) { getNewsFullContentNews(id) }
            }
        }
    }
}
