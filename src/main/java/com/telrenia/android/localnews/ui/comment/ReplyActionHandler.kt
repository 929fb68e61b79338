/*
 * Routes click callbacks from the replies list by their AnalyticsEvent type. The two reply actions
 * open the activity's reply dialog for a Comment or a ReplyComment. The menu action opens a delete
 * dialog for the user's own reply, or a report dialog otherwise. Each branch checks the data's
 * runtime type and does nothing on a mismatch, and every other event type is ignored.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import app.dialog.DelCommentDialog
import app.dialog.ReportCommentDialog
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

internal class ReplyActionHandler(
    private val activity: RepliesListActivity
) : (View, Any, AnalyticsEvent) -> Unit {

    override fun invoke(view: View, data: Any, type: AnalyticsEvent) {
        when (type) {
            AnalyticsEvent.ReplyComment -> {
                // reply comment
                if (data is Comment) {
                    // A top-level comment passes its own id as the comment id, with no reply id
                    // argument.
                    activity.replyDialog?.launch(
                        activity.newsObjType,
                        activity.newsId,
                        data.id,
                        data.content,
                        data.userName
                    )
                }
            }
            AnalyticsEvent.ReplyReply -> {
                // reply reply
                if (data is ReplyComment) {
                    // A reply passes its parent commentId, followed by its own id as the extra
                    // last argument.
                    activity.replyDialog?.launch(
                        activity.newsObjType,
                        activity.newsId,
                        data.commentId,
                        data.content,
                        data.userName,
                        data.id
                    )
                }
            }
            AnalyticsEvent.ReplyReplyMenu -> {
                // menu click
                if (data is ReplyComment) {
                    // An isSelf value of 1 marks the current user's reply. The delete dialog is
                    // shown only when activity.news is non-null; otherwise the tap does nothing.
                    if (data.isSelf == 1) {
                        activity.news?.let {
                            DelCommentDialog(activity.newsObjType, it, data.commentId, data.id).show(activity.supportFragmentManager)
                        }
                    } else {
                        ReportCommentDialog(
                            activity.newsObjType,
                            activity.newsId,
                            data.commentId,
                            data.id,
                        ).show(activity.supportFragmentManager)
                    }
                }
            }
            else -> Unit
        }
    }

}
