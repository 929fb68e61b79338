package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.comment.ReplyList

class RepliesListModel : ViewModel() {
    /**
     * Duplicate ids are ignored, so reloading page 1 never adds an id twice.
     */
    val hiddenReplyIds = LinkedHashSet<Long>()
    val likedReplyIds = LinkedHashSet<Long>()
    val replies = MutableLiveData<ReplyList>()
    val db: NewsDb = NewsDb.getInstance(NewsApplication.appHelper.getAppContext())
}
