package shareactions

import android.graphics.drawable.Drawable
import app.share.ShareImageLoadRunnable
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/**
 * The news cover for a share card: a loaded cover goes to callback; when it did not load, the
 * news image is fetched instead (ShareImageLoadRunnable, on the main thread).
 */
class NewsCoverLoadCallback(
    private val activity: ShareAppActivity,
    private val callback: (Drawable?) -> Unit,
    private val news: News,
) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        activity.mainHandler.post(ShareImageLoadRunnable(drawable, callback, activity, news))
    }
}
