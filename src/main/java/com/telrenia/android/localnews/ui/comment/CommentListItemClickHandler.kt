/*
 * Routes clicks from comment rows to the right screen or dialog by event type: reply writers, the
 * replies screen, or delete and report dialogs. The data must match the class each branch expects,
 * or the click is ignored. The companion's toggleLike runs on the IO scope and changes local state
 * only after the server accepts the like.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import app.dialog.DelCommentDialog
import app.dialog.ReportCommentDialog
import app.api.ApiServiceHolder
import app.deeplink.CoroutineScopes
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentRecord
import eventbus.EventBusHolder
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

class CommentListItemClickHandler(private val activity: CommentListActivity) :
    Function3<View, Any, AnalyticsEvent, Unit> {
    /**
     * Dispatch is on type alone, and data must also be the expected class or nothing happens.
     * Types not listed fall through to the empty else.
     */
    override operator fun invoke(v: View, data: Any, type: AnalyticsEvent) {
        when (type) {
            AnalyticsEvent.ET_COMMENT_REPLY -> {
                if (data is Comment) {
                    // commentWriter may be null, and then nothing opens. The comment's own id is
                    // the reply target, and its content and userName are passed along.
                    activity.commentWriter?.launch(
                        activity.newsObjType,
                        activity.newsId,
                        data.id,
                        data.content,
                        data.userName
                    )
                }
            }
            AnalyticsEvent.ET_COMMENT_REPLY_DETAIL -> {
                if (data is Comment) {
                    RepliesListActivity.start(
                        activity,
                        activity.newsObjType,
                        activity.newsId,
                        data.id

                    )
                }
            }
            AnalyticsEvent.ET_COMMENT_REPLY_REPLY -> {
                if (data is ReplyComment) {
                    // A reply to a reply still targets the parent comment by commentId, and the
                    // reply's own id is added as the final argument.
                    activity.commentWriter?.launch(
                        activity.newsObjType,
                        activity.newsId,
                        data.commentId,
                        data.content,
                        data.userName,
                        data.id
                    )
                }
            }
            // One event covers delete and report. isSelf equal to 1 gets the delete dialog, and
            // any other value gets the report dialog. ReplyComment is checked before Comment.
            AnalyticsEvent.ET_COMMENT_REPLY_DEL -> {
                if (data is ReplyComment) {
                    if (data.isSelf == 1) {
                        activity.news?.run {
                            // If activity.news is null, no dialog shows. For a reply, both the
                            // parent commentId and the reply id are passed.
                            DelCommentDialog(activity.newsObjType, this, data.commentId, data.id)
                                .show(activity.supportFragmentManager)
                        }
                    } else {
                        ReportCommentDialog(
                            activity.newsObjType,
                            activity.newsId,
                            data.commentId,
                            data.id
                        )
                            .show(activity.supportFragmentManager)
                    }
                } else if (data is Comment) {
                    if (data.isSelf == 1) {
                        activity.news?.run {
                            // A top-level comment passes 0L as reply id, the same 0 that
                            // toggleLike uses to mark the comment itself.
                            DelCommentDialog(activity.newsObjType, this, data.id, 0L)
                                .show(activity.supportFragmentManager)
                        }
                    } else {
                        ReportCommentDialog(activity.newsObjType, activity.newsId, data.id, 0L)
                            .show(activity.supportFragmentManager)
                    }
                }
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Sends a comment's like or unlike; once the server takes it, the local record keeps it
         * (reply id 0 is the comment itself) and open screens get a CommentLikeChangeEvent.
         */
        fun toggleLike(objType: Int, comment: Comment, like: Boolean) {
            CoroutineScopes.ioScope.launch {
                val map = hashMapOf(
                    "obj_type" to objType.toString(), "news_id" to comment.newId.toString(),
                    "comment_id" to comment.id.toString(), "like" to if (like) "1" else "0"
                )
                // A missing value or any code other than 0 stops here, so nothing is stored and no
                // event is posted.
                if (ApiServiceHolder.request { commentLike(map) }.value?.code != 0) return@launch
                val dao = NewsDb.getInstance(NewsApplication.appHelper.getAppContext()).getUserDao()
                // Reuses the stored record for this comment with replyId 0 if there is one, else
                // builds a new one. Only its like flag is set before the insert.
                val record = dao.getReplies(comment.newId, comment.id).firstOrNull { it.replyId == 0L }
                    ?: CommentRecord(comment.newId, comment.id, 0L)
                record.like = if (like) 1 else 0
                dao.insertComment(record)
                EventBusHolder.get().channel(false).post(
                    CommentLikeChangeEvent::class.java.name,
                    CommentLikeChangeEvent(comment.newId, comment.id, 0L, like)
                )
            }
        }
    }
}
