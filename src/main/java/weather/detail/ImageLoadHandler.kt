/*
 * Image-load callback for list items. When asked to load a cached image for a News item into a
 * ShapeableImageView, it hands the load to ViewUtils along with the activity's lifecycleScope. Any
 * other event, item type or view type is ignored.
 */
package weather.detail

import android.view.View
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import androidx.lifecycle.lifecycleScope

class ImageLoadHandler(private val activity: WeatherDetailActivity) : Function3<View, Any, AnalyticsEvent, Unit> {

    override fun invoke(itemImage: View, item: Any, event: AnalyticsEvent) {
        if (event == AnalyticsEvent.LOAD_CACHE_IMAGE) {
            (item as? News)?.let {
                if (itemImage is ShapeableImageView) {
                    ViewUtils.loadImage(it, itemImage, activity.lifecycleScope)
                }
            }
        }
    }

}
