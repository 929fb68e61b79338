/*
 * Hides the dialog's comment, marks it submitted, then dismisses it.
 */
package app.dialog

class CommentDialogDismissJob(private val dialog: ReportCommentDialog) {
    suspend fun run() {
        dialog.hideComment()
        dialog.submitted = true
        dialog.dismiss()
    }
}
