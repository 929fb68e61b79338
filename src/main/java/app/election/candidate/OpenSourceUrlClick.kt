/*
 * Opens the candidate detail's source URL in whichever app handles ACTION_VIEW, as a new task
 * because the view's context may not be an activity. Any exception, such as no app to handle the
 * link, is caught and only printed.
 */
package app.election.candidate

import android.content.Intent
import android.net.Uri
import android.view.View
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail

class OpenSourceUrlClick(
    val detail: ElectionCandidateDetail
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = view.context
        val sourceUrl = detail.sourceUrl
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sourceUrl))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
