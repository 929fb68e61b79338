package app.social

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telrenia.android.localnews.br.R

/** Shares the news text and link, with an optional image, straight into one app. */
object ShareAppHelper {
    /** Telegram. */
    fun shareViaPrimary(context: Context, title: String, url: String, image: Uri?) =
        shareToPackage(context, "org.telegram.messenger", title, url, image)

    /** Twitter. */
    fun shareViaSecondary(context: Context, title: String, url: String, image: Uri?) =
        shareToPackage(context, "com.twitter.android", title, url, image)

    /** False when the app is not installed or cannot take the share. */
    fun shareToPackage(context: Context, pkg: String, title: String, url: String, image: Uri?): Boolean = try {
        val text = context.getString(R.string.App_Share_ShareText, context.getString(R.string.App_Name_Real), title) + "\n" + url
        val intent = Intent(Intent.ACTION_SEND).setPackage(pkg).putExtra(Intent.EXTRA_TEXT, text)
        if (image != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.type = "text/plain"
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            true
        } else {
            false
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
