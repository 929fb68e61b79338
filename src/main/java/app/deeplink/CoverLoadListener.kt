/*
 * Glide listener for a news cover image. A successful load is reported as a "common" cover load
 * timed from startTime. A failure first records the news id in coverLoadFailIdSet when
 * trackFailure is set, then passes the view, the news item and LOAD_CACHE_IMAGE_SPEC to
 * onLoadError.
 */
package app.deeplink

import android.graphics.drawable.Drawable
import android.view.View
import app.event.AnalyticsEvent
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

class CoverLoadListener(
    private val trackFailure: Boolean,
    private val news: News,
    private val onLoadError: (View, Any, AnalyticsEvent) -> Unit,
    private val imageView: ShapeableImageView,
    private val startTime: Long
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        reportCoverLoaded(
            startTime,
            needReport = false,
            newsId = 0L,
            type = "common",
            fromGlide = true
        )
        // Returning false lets Glide go on and set the loaded drawable on its target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (trackFailure) {
            coverLoadFailIdSet.add(news.newsId)
        }
        onLoadError.invoke(
            imageView,
            news,
            AnalyticsEvent.LOAD_CACHE_IMAGE_SPEC
        )
        // Returning true marks the failure as handled, so Glide does not pass it on to the
        // target's own failure handling.
        return true
    }
}
