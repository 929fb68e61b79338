/*
 * Click handler for the first gallery image: it looks up the index stored for urls[0] and, only if
 * one is found, passes it with the image view and the big-image event.
 */
package localnews.ui

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import app.event.AnalyticsEvent

class FirstGalleryImageClick(
    private val urlIndexMap: LinkedHashMap<String, Int>,
    private val urls: List<String>,
    private val onImageClick: (viewParent: View, image: Any, event: AnalyticsEvent) -> Unit,
    private val imageView: ShapeableImageView
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        urlIndexMap[urls[0]]?.also { onImageClick(imageView, it, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST) }
    }

}
