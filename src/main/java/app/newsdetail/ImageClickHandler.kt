/*
 * A click callback for one image row: it opens the image viewer with the holder's bitmap, keyed by
 * the holder's context and position, then reports the click with that position.
 */
package app.newsdetail

import android.view.View
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class ImageClickHandler(
    private val holder: ImageHolder,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        ImageViewerActivity.showImage(
            "${holder.context}_$position",
            holder.bitmap
        )
        holder.onClickListener(
            view,
            position,
            AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE
        )
    }
}
