/*
 * Callback that loads a news image into a ShapeableImageView when the adapter reports
 * LOAD_CACHE_IMAGE; any other event, or any other data or view type, is ignored.
 */
package app.home2

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import androidx.lifecycle.lifecycleScope
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent

internal class ImageLoadHandler(private val fragment: LocalNewsFragment) :
    (View, Any, AnalyticsEvent) -> Unit {

    override fun invoke(view: View, data: Any, analyticsEvent: AnalyticsEvent) {
        when (analyticsEvent) {
            AnalyticsEvent.LOAD_CACHE_IMAGE -> {
                if (data is News && view is ShapeableImageView) {
                    // Passing the fragment's lifecycleScope ties the load to the fragment, so it
                    // is cancelled when that lifecycle is destroyed.
                    ViewUtils.loadNewsImage(
                        data,
                        view,
                        fragment.lifecycleScope
                    )
                }
            }
            else -> {}
        }
    }
}
