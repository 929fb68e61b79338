/*
 * Only a LOAD_CACHE_IMAGE event for a News model shown in a ShapeableImageView loads a cover
 * image, scoped to the fragment's lifecycle; every other combination is ignored.
 */
package topicnews

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.event.AnalyticsEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import app.deeplink.ViewUtils

class TopicImageLoader(private val fragment: TopicNewsFragment) : Function3<View, Any, AnalyticsEvent, Unit> {
    override fun invoke(v: View, model: Any, analyticsEvent: AnalyticsEvent) {
        if (analyticsEvent == AnalyticsEvent.LOAD_CACHE_IMAGE && model is News && v is ShapeableImageView) {
            ViewUtils.loadCoverNews(model, v, fragment.lifecycleScope)
        }
    }
}
