/*
 * Takes the URI of a rendered share image, hides the loading tip, and starts the Instagram share
 * task for that news item and image.
 */
package app.share

import android.net.Uri
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class InstagramShareAction(
    val activity: ShareAppActivity,
    val news: News,
) : Lambda<Unit>(1), Function1<Uri, Unit> {
    override fun invoke(imgUri: Uri) {
        // The tip is hidden before the share task is launched.
        activity.dismissLoadingTip()
        activity.launchShareAction(
            "Instagram",
            InstagramShareTask(activity, news, imgUri)
        )
    }
}
