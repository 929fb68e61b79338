/*
 * Handles a failed comment post by closing the reply dialog and then showing a single-button
 * network-failure dialog.
 */
package app.comment

import app.dialog.SingleButtonDialog
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity

class CommonFailedAction(
    private val activity: NewsCommentActivity
) {
    fun run() {
        // The ?. skips the dismiss when replyDialog is null, and dismissAllowingStateLoss still
        // dismisses after the activity state is saved.
        activity.replyDialog?.dismissAllowingStateLoss()
        SingleButtonDialog(
            R.string.App_Comment_Failed,
            R.string.App_Comment_Failed_Network,
        ).apply {
            show(this@CommonFailedAction.activity.supportFragmentManager,"")
        }
    }
}
