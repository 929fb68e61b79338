/*
 * Given a share URL, builds a plain-text send intent from the app name, the news title and the
 * URL. If the Reddit app is found among the send targets, it opens a chooser restricted to that
 * app. Otherwise it shows an install toast.
 */
package com.telrenia.android.localnews.ui.share

import android.content.Intent
import com.telrenia.android.localnews.br.R
import app.deeplink.showToast

class ShareChooserHandler(
    private val activity: ShareAppActivity,
    private val uiBean: ShareViewModel.ShareUiBean
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        val activity = activity
        // The title comes from the ui bean captured when this handler was made, not from the view
        // model's current state.
        val newsTitle = uiBean.news.title
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // The text is the formatted sentence, a newline, then the URL; an empty shareUrl
            // leaves the text ending in a newline.
            val string = activity.getString(R.string.App_Share_ShareText, activity.getString(R.string.App_Name_Real), newsTitle) +
                        "\n" +
                        shareUrl
            intent.putExtra(
                Intent.EXTRA_TEXT,
                string
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Lists activities able to handle this send intent; flags 0 applies no extra
            // filtering.
            val resInfoList = activity.packageManager.queryIntentActivities(intent, 0)
            // Takes the first target whose package name contains the Reddit package, compared
            // case-sensitively.
            val redditInfo = resInfoList.firstOrNull {
                it.activityInfo.packageName.contains("com.reddit.frontpage", ignoreCase = false)
            }
            if (redditInfo != null) {
                // Pinning the package limits the chooser to that app's send activities.
                intent.setPackage(redditInfo.activityInfo.packageName)
                val showApp = activity.getString(R.string.App_Share, activity.getString(R.string.App_Name))
                activity.startActivity(Intent.createChooser(intent, showApp))
            } else {
                showToast(R.string.App_Share_install)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            showToast(R.string.App_Share_install)
        }
    }
}
