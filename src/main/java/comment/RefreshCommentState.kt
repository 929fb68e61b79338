package comment

import app.comment.CommentDaoProvider
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reloads the screen's stored news after a new comment, so what it hands on is current. */
suspend fun refreshCommentState(activity: CommentListActivity) {
    activity.news = withContext(Dispatchers.IO) { CommentDaoProvider().getNewsById(activity.newsId) }
}
