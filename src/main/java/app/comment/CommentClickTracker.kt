package app.comment

import androidx.activity.h_2
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.NewsCommentHelper

class CommentClickTracker(
    private val model: NewsCommentHelper,
    private val newsId: Long,
    private val objType: Int
) {
    /**
     * When the news is null, the same event still logs with the given objType.
     */
    suspend fun track() {
        val news: News? = model.lazy.value.getNewsById(newsId)
        news?.let {
            // History-today news always logs ObjType 3 and ignores the objType passed in.
            if (it.type == "historyToday") {
                // 历史上的今天
                UpEventUtils.logBehaviorParamsEvent(
                    "Comment_Click",
                    "From",
                    h_2.b(model.from),
                    "ObjType",
                    "3"
                )
            } else {
                UpEventUtils.logBehaviorParamsEvent(
                    "Comment_Click",
                    "From",
                    h_2.b(model.from),
                    "ObjType",
                    objType.toString()
                )
            }
        } ?: UpEventUtils.logBehaviorParamsEvent(
            "Comment_Click",
            "From",
            h_2.b(model.from),
            "ObjType",
            objType.toString()
        )
    }
}
