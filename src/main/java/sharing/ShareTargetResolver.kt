package sharing

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.telrenia.android.localnews.br.R

/** Finds share targets and opens the system share sheet. */
object ShareTargetResolver {
    fun matches(info: ResolveInfo, kind: ResolveKind): Boolean =
        info.activityInfo.packageName.startsWith(kind.packagePrefix)

    /** The system share sheet with the news text and link (and image); false when it cannot open. */
    fun shareBySystem(activity: Activity, title: String, url: String, image: Uri?): Boolean = try {
        val text = activity.getString(R.string.App_Share_ShareText, activity.getString(R.string.App_Name_Real), title) + "\n" + url
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text)
        if (image != null) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.type = "text/plain"
        }
        activity.startActivity(Intent.createChooser(intent, null))
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
