/*
 * Submits a report on the comment held by a ReportCommentDialog and closes the dialog when the
 * server accepts it. run shows the dialog's progress view and builds and sends the request on the
 * IO dispatcher. When the answer arrives it hides the progress view and shows a success or failure
 * toast.
 */
package app.dialog

import app.api.ApiServiceHolder
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.UUID

class ReportSubmitJob(private val dialog: ReportCommentDialog, private val reason: Int) {
    suspend fun run() {
        dialog.viewModel.show(dialog.parentFragmentManager)
        val resp = withContext(Dispatchers.IO) {
            val params = HashMap<String, String>()
            params["obj_type"] = dialog.sourceType.toString()
            params["news_id"] = dialog.newsId.toString()
            params["comment_id"] = dialog.commentId.toString()
            params["reply_id"] = dialog.userId.toString()
            // A fresh random client_id on each call means two submissions of the same report carry
            // different ids.
            params["client_id"] = UUID.randomUUID().toString()
            params["reason"] = reason.toString()
            ApiServiceHolder.request {
                commonReport(
                    params
                )
            }
        }
        val data = resp.data
        val error = resp.error
        // Hidden before the result is checked, so both the success path and the failure paths
        // continue with it closed.
        dialog.viewModel.dismiss()
        // Success needs no exception, a body and code 0 (the answer carries no payload); anything
        // else shows the failure toast and leaves the dialog open.
        if (error == null && data != null) {
            if (data.code == 0) {
                ViewUtils.showToast(R.string.App_Report_Submit_Success)
                dialog.hideComment()
                dialog.submitted = true
                dialog.dismiss()
            } else {
                ViewUtils.showToast(R.string.App_Report_Submit_Fail)
            }
        } else {
            ViewUtils.showToast(R.string.App_Report_Submit_Fail)
        }
    }
}
