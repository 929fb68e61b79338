/*
 * A click handler for a paragraph holder's cover image that hands the bitmaps shown there to the
 * image viewer and then reports the click through the holder's callback.
 */
package app.newsdetail

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class ImageClickLambda(
    val news: News,
    val holder: NewsParagraphViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Video news is skipped entirely, with no viewer and no report, unless its videoId starts
        // with "youtube", ignoring case.
        if (news.isVideoNews &&
            !news.videoId.startsWith("youtube", true)) {
            return
        }
        val drawable = holder.binding.coverImage.drawable
        // Only a LayerDrawable is searched; every BitmapDrawable layer triggers show with the same
        // key, so two bitmap layers mean two calls. Any other drawable skips the viewer but still
        // reports.
        if (drawable is LayerDrawable) {
            for (i in 0 until drawable.numberOfLayers) {
                val layerDrawable = drawable.getDrawable(i)
                if (layerDrawable is BitmapDrawable) {
                    ImageViewerActivity.show("${holder.context}_0", layerDrawable.bitmap)
                }
            }
        }
        holder.onClickLister(
            view,
            news,
            AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE
        )
    }

}
