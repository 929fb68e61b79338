/*
 * Holds the replies screen state: id sets read from the local database and the latest reply page
 * as LiveData. ReplyListRequest fills both on an IO coroutine.
 */
package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The replies screen's view model, as RepliesListActivity names it. */
typealias RepliesListViewModel = RepliesListModel

class RepliesListModel : ViewModel() {
    /**
     * These sets are filled only when page 1 loads, and nothing here clears them, so later pages
     * reuse them.
     */
    val hiddenReplyIds = LinkedHashSet<Long>()
    val likedReplyIds = LinkedHashSet<Long>()
    /**
     * Receives null on request or server failure, so observers must handle null.
     */
    val replies = MutableLiveData<ReplyList>()
    val db: NewsDb = NewsDb.getInstance(NewsApplication.appHelper.getAppContext())

    /**
     * Each call launches a separate coroutine, and concurrent calls finish in no fixed order.
     */
    fun loadReplies(pageNo: Int, newsId: Long, commentId: Long, objType: Int, fromRemind: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { ReplyListRequest(pageNo, this@RepliesListModel, newsId, commentId, objType, fromRemind).request() }
    }
}
