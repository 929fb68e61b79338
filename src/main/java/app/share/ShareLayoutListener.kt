/*
 * Waits for the first layout of the share view, then schedules ShareBinder to fill and render the
 * screenshot layout for the given news item.
 */
package app.share

import android.net.Uri
import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareLayoutListener(
    val activity: ShareAppActivity,
    val news: News,
    val onUri: Function1<Uri, Unit>,
    val sizeRange: Pair<Int, Int>,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first makes the binder run only for the first layout change, even though
        // layout can happen many times.
        view.removeOnLayoutChangeListener(this)
        // Posting defers the binding until after the current layout pass has finished.
        view.post(
            ShareBinder(
                activity.blackScreenshotBinding,
                news,
                activity,
                view,
                onUri,
                sizeRange
            )
        )
    }
}
