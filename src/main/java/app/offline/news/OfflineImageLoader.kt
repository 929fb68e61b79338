/*
 * Loads cached images for offline news. It acts only on LOAD_CACHE_IMAGE events whose payload is a
 * News and whose view is a ShapeableImageView. The load is tied to the activity's lifecycleScope,
 * so it is cancelled when the activity is destroyed.
 */
package app.offline.news

import android.view.View
import android.widget.ImageView
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import androidx.lifecycle.lifecycleScope

internal class OfflineImageLoader(private val activity: OfflineNewsActivity) : (View, Any, AnalyticsEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: AnalyticsEvent) {
        if (type === AnalyticsEvent.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
            ViewUtils.loadCacheImage(any as News, view as ImageView, activity.lifecycleScope)
        }
    }
}
