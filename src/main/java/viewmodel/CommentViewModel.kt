/*
 * Each load runs on the IO dispatcher and reaches observers through postValue. nextPage is kept
 * between calls, so a non-reset call goes on from where the last successful load stopped.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.comment.CommentDaoProvider
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The comment list's pages. A reset loads page 1; otherwise the next page the server named.
 * pageModelData carries (more pages follow, rows, page number); countData the server's total.
 */
class CommentViewModel : ViewModel() {
    val countData = MutableLiveData<Int>()
    val pageModelData = MutableLiveData<Triple<Boolean, MutableList<CommentModel>, Int>>()
    private val repository by lazy(CommentDaoProvider)
    private var nextPage = 1

    fun loadComments(reset: Boolean, objType: Int, newsId: Long) {
        // A nextPage of 0 means the server named no later page, so a non-reset call starts again
        // at page 1 rather than sending 0.
        val page = if (reset || nextPage <= 0) 1 else nextPage
        viewModelScope.launch(Dispatchers.IO) {
            val map = hashMapOf("obj_type" to objType.toString(), "news_id" to newsId.toString(), "page_no" to page.toString())
            val rsp = ApiServiceHolder.request { getCommentList(map).first() }.value
            val data = rsp?.data
            if (rsp == null || rsp.code != 0 || data == null) {
                // A failed response or a non-zero code posts an empty page with no more pages, and
                // leaves nextPage as it was.
                pageModelData.postValue(Triple(false, mutableListOf(), page))
                return@launch
            }
            // Only a page number beyond the one just loaded counts. Loading page 2 with nextPage 3
            // keeps 3, while a nextPage of 2 or 0 sets 0 and ends paging.
            nextPage = if (data.nextPage > page) data.nextPage else 0
            // Comments the user hid or reported (comment_record.show 0) stay out of the list and its count.
            val hidden = repository.database.commentRecordDao().getComments(newsId)
                .filter { it.show == 0 && it.replyId == 0L }.map { it.recommendId }
            // The hidden list holds all of this news item's stored hidden top-level comments, not
            // only those on this page: with a total of 20 and 3 hidden, 17 is posted.
            countData.postValue(data.total - hidden.size)
            val rows = data.list.orEmpty().filter { it.id !in hidden }.map { CommentModel.CommentMain(it) }
            pageModelData.postValue(Triple(nextPage > 0, rows.toMutableList<CommentModel>(), page))
        }
    }

    fun saveCommentCount(objType: Int, newsId: Long, count: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is written when the news is not in the local store.
            repository.getNews(newsId)?.let {
                it.commentCount = count
                repository.updateNews(it)
            }
        }
    }
}
