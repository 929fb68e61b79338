/*
 * Pages election posts from a search request into a local database, then publishes the stored
 * posts, with ad slots and an end marker, as LiveData. loadElectionPost runs one IO coroutine per
 * page. The first page (empty token) sends refresh_mode 0 and deletes the stored posts of that
 * type before saving. Later pages send refresh_mode 1 and add to them. postDiscussNews takes token
 * and hasMore from each response, saves its posts, then rebuilds the whole list from the database.
 * Calls are ignored while a load is active or once hasMore is false.
 */
package election

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.model.election.ElectionNews
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class ElectionPostViewModel : ViewModel() {

    private companion object {
        const val PAGE_SIZE = 3
    }

    val newsLiveData = MutableLiveData<List<NewsModel>>()
    private val dbLazy = lazy {
        NewsDb.getInstance(NewsApplication.appHelper.getContext())
    }

    /**
     * Kept so that a second call can see a load is still running and return without starting
     * another.
     */
    var loadJob: Job? = null
    /**
     * Empty means the next load is a first page; otherwise it holds the token from the last
     * response and is sent to fetch the following page.
     */
    var token = ""
    /**
     * Set to false when a response carries an empty token; after that loadElectionPost returns at
     * once.
     */
    var hasMore = true

    fun loadElectionPost(
            supportPart: String? = null,
            type: Int? = null
    ) {
        if (!hasMore) {
            return
        }
        if (loadJob?.isActive == true) {
            return
        }
        // An empty token means no page has been loaded yet, so this branch replaces the stored
        // posts instead of adding to them.
        if (TextUtils.isEmpty(token)) {
            // First page: clear the cached posts before storing the new ones
            loadJob = viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                val newsFlow = ApiServiceHolder.requestFlow {
                    val map = HashMap<String, Any?>()
                    map["token"] = token
                    if (supportPart != null) {
                        map["support_part"] = supportPart
                    }
                    map["refresh_mode"] = 0
                    searchElection(map)
                }.catch {
                    // A failed request still posts the stored posts, so the screen leaves its
                    // refresh or loading state.
                    postDiscussNews(null, type)
                    // Rethrown after the stored list is posted, so the flow still ends with the
                    // error.
                    throw it
                }
                ApiServiceHolder.collectFlow(newsFlow) {
                    // Deleting before postDiscussNews saves the new page means this type's rows
                    // hold only the first page. A null type falls back to POST_DISCUSS.
                    getDb().electionNewsDao().deleteNews(type
                        ?: ElectionNewType.POST_DISCUSS.value)
                    postDiscussNews(it, type)
                }
            }
        } else {
            loadJob = viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                val newsFlow = ApiServiceHolder.requestFlow {
                    val map = HashMap<String, Any?>()
                    map["token"] = token
                    if (supportPart != null) {
                        map["support_part"] = supportPart
                    }
                    map["refresh_mode"] = 1
                    searchElection(map)
                }.catch {
                    // A failed request still posts the stored posts, so the screen leaves its
                    // refresh or loading state.
                    postDiscussNews(null, type)
                    throw it
                }
                ApiServiceHolder.collectFlow(newsFlow) {
                    postDiscussNews(it, type)
                }
            }
        }
    }

    private suspend fun postDiscussNews(
            response: PageResponse<News>?,
            supportPart: Int?
    ) {
        // A null response comes from the failure path: token, hasMore and the database stay as
        // they were, and only the stored list is posted again.
        if (response != null) {
            if (TextUtils.isEmpty(response.token)) {
                hasMore = false
            } else {
                hasMore = true
                token = response.token
            }
            if (!response.list.isNullOrEmpty()) {
                savePostNews(response.list, supportPart)
            }
        }

        val models = ArrayList<NewsModel>()
        var adIndex = 0
        // The list is read back from the database, so each post holds every page saved so far, not
        // just the latest response.
        val dbList = if (supportPart == null) {
            getDb().electionNewsDao().getHotNews(ElectionNewType.POST_DISCUSS.value)
        } else {
            getDb().electionNewsDao().getHotNews(supportPart)
        }
        // An ad slot goes before every PAGE_SIZE-th post, except the first one
        dbList.mapIndexed { index, news ->
            if (index != 0 && index % PAGE_SIZE == 0) {
                adIndex++
                models.add(NewsModel.AdItem("Election_followup3_$adIndex"))
            }
            models.add(NewsModel.ElectionDiscussItem(news))
        }

        // The end marker is added only when there is something to show and no further page exists.
        if (models.isNotEmpty() && !hasMore) {
            models.add(NewsModel.BottomItem(""))
        }
        // postValue is used because this runs on an IO thread.
        newsLiveData.postValue(models)
    }

    private suspend fun savePostNews(
            list: List<News>,
            integer: Int?
    ) {
        // Only posts with election content get a link row, but every post in the list is written
        // to the news table below.
        val electionPosts = list.filter {
            it.electionContent != null
        }
        val electionNews = ArrayList<ElectionNews>(electionPosts.size)
        electionPosts.forEach { news ->
            news.newsType = news.mediaId.toString()
            news.type = "follow"

            // The news id is replaced by the election content's id before the post is saved, so
            // the news row and its link row share that id.
            news.newsId = news.electionContent!!.newsId
            val electionNew = if (integer == null) {
                ElectionNews(news.newsId, ElectionNewType.POST_DISCUSS.value)
            } else {
                ElectionNews(news.newsId, integer)
            }
            electionNews.add(electionNew)
        }
        list.forEach {
            getDb().newsDao().insertOrUpdate(it)
        }

        getDb().electionNewsDao().insertElectionNews(electionNews)

    }

    /**
     * The database instance is looked up on the first call and reused after that.
     */
    fun getDb() = dbLazy.value
}
