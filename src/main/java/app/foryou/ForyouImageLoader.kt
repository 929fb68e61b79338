/*
 * Handles only LOAD_CACHE_IMAGE: for a News item shown in a ShapeableImageView, it passes both to
 * ViewUtils.loadNewsImage, and any other event, item type or view type is ignored.
 */
package app.foryou

import android.view.View
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import androidx.lifecycle.lifecycleScope

/**
 * 加载缓存图片
 */
class ForyouImageLoader(private val fragment: ForYouFragment) :
        (View, Any, AnalyticsEvent) -> Unit {
    override fun invoke(view: View, item: Any, eventType: AnalyticsEvent) {
        if (eventType == AnalyticsEvent.LOAD_CACHE_IMAGE) {
            when (item) {
                is News -> {
                    // A view that is not a ShapeableImageView returns early and loads nothing.
                    val iv = view as? ShapeableImageView
                    iv ?: return
                    // The image loads in the fragment's scope, not the view's.
                    ViewUtils.loadNewsImage(item,
                            iv,
                            fragment.lifecycleScope)
                }
            }
        }
    }
}
