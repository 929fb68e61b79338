package app.foryou

import android.view.View
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import image.ImageLoadContext

/**
 * 加载缓存图片
 */
class ForyouImageLoader(private val fragment: ForYouFragment) :
        (View, Any, AnalyticsEvent) -> Unit {
    override fun invoke(view: View, item: Any, eventType: AnalyticsEvent) {
        // Every event except LOAD_CACHE_IMAGE is ignored.
        if (eventType == AnalyticsEvent.LOAD_CACHE_IMAGE) {
            when (item) {
                is News -> {
                    // Views that are not ShapeableImageView are skipped, as are items that are not
                    // News.
                    val iv = view as? ShapeableImageView
                    iv ?: return
                    // The load context is created from the fragment, not the view.
                    ViewUtils.loadNewsImage(item,
                            iv,
                            ImageLoadContext.create(fragment))
                }
            }
        }
    }
}
