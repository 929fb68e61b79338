package app.social

import android.app.Activity
import android.content.Intent

/**
 * Shares a link on Facebook through the Facebook app (no Facebook share SDK in this build);
 * callback hears whether the app took it.
 */
object FacebookShareHelper {
    fun showShareLinkDialog(url: String, activity: Activity, callback: (Boolean) -> Unit) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.facebook.katana")
            .putExtra(Intent.EXTRA_TEXT, url)
        val shared = intent.resolveActivity(activity.packageManager) != null
        if (shared) activity.startActivity(intent)
        callback(shared)
    }
}
