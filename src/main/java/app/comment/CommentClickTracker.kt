/*
 * Logs one Comment_Click behavior event for a news item. It first reads the item from the
 * launcher's comment DAO, because the item's type decides the ObjType parameter.
 */
package app.comment

import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentLauncher

class CommentClickTracker(
    private val model: CommentLauncher,
    private val newsId: Long,
    private val objType: Int
) {
    /**
     * Suspends on the DAO lookup, so it must run in a coroutine. Every path logs exactly one
     * event, with From taken from model.from.
     */
    suspend operator fun invoke() {
        val news: News? = model.commentDao.getNewsById(newsId)
        news?.let {
            // Example: a historyToday item with objType 1 logs ObjType "3", and any other type
            // logs "1".
            if (it.type == "historyToday") {
                // 历史上的今天
                UpEventUtils.logBehaviorParamsEvent(
                    "Comment_Click",
                    "From",
                    model.from.toString(),
                    "ObjType",
                    "3"
                )
            } else {
                // An unknown newsId, whose lookup yields null, falls to the elvis branch and logs
                // the same parameters as this branch.
                UpEventUtils.logBehaviorParamsEvent(
                    "Comment_Click",
                    "From",
                    model.from.toString(),
                    "ObjType",
                    objType.toString()
                )
            }
        } ?: UpEventUtils.logBehaviorParamsEvent(
            "Comment_Click",
            "From",
            model.from.toString(),
            "ObjType",
            objType.toString()
        )
    }
}
