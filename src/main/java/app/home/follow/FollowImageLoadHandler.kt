/*
 * Loads a news image into a row's image view when the adapter reports a cache-image load event;
 * any other event type is ignored.
 */
package app.home.follow

import android.view.View
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import app.event.AnalyticsEvent
import app.deeplink.ViewUtils
import androidx.lifecycle.lifecycleScope

class FollowImageLoadHandler(
    private val fragment: FollowNewsFragment,
) {

    operator fun invoke(
        view: View,
        data: Any,
        type: AnalyticsEvent,
    ) {
        when (type) {
            AnalyticsEvent.LOAD_CACHE_IMAGE -> {
                // Both checks must pass: data must be a News and the view a ShapeableImageView,
                // otherwise nothing loads.
                if (data is News && view is ShapeableImageView)
                    ViewUtils.loadNewsImage(
                        data,
                        view as ImageView,
                        fragment.lifecycleScope
                    )
            }
            else -> {
                //no impl
            }
        }
    }
}
