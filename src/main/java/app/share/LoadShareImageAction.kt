package app.share

import android.net.Uri
import app.startup.ImageLoader
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/**
 * Loads the pending share image as a bitmap and passes it to ShareImageRequestListener.
 */
class LoadShareImageAction(private val activity: ShareAppActivity) :
    (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // Nothing happens when cacheFile is null, as it is after each load attempt.
        activity.cacheFile?.let { file ->
            ImageLoader
                .with(activity)
                .asBitmap()
                .load(file)
                .listener(
                    ShareImageRequestListener(
                        activity
                    )
                )
                .submit()
        }
    }
}
