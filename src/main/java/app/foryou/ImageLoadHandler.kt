/*
 * Item-view callback that loads a cached news image. It acts only for LOAD_CACHE_IMAGE events
 * whose data is a News and whose view is a ShapeableImageView, and it ignores every other
 * combination.
 */
package app.foryou

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import androidx.lifecycle.lifecycleScope

class ImageLoadHandler(private val fragment: LocalNewsFragment) : Function3<View, Any, AnalyticsEvent, Unit> {
    override fun invoke(view: View, data: Any, type: AnalyticsEvent) {
        if (type == AnalyticsEvent.LOAD_CACHE_IMAGE
            && data is News
            && view is ShapeableImageView
        ) {
            // The fragment's lifecycleScope ties the load to the fragment's lifecycle.
            ViewUtils.loadCacheImage(data, view, fragment.lifecycleScope)
        }
    }
}
