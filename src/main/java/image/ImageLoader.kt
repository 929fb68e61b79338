/*
 * Loads a news image through Glide into a bitmap of a fixed pixel size, using the application
 * context so the request is bound to the application rather than to a screen.
 */
package image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.model.News

object ImageLoader {
    /** Loads the news image at widthDp × heightDp and hands the bitmap, or null on failure, to onLoaded. */
    @JvmStatic
    fun loadNewsImage(news: News, widthDp: Float, heightDp: Float, onLoaded: (Bitmap?) -> Unit) {
        val context = AppContextHolder.getContext()
        val density = context.resources.displayMetrics.density
        Glide.with(context).asBitmap().load(news.imgUrl)
            .into(object : CustomTarget<Bitmap>((widthDp * density).toInt(), (heightDp * density).toInt()) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)
                override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(null)
                // The target keeps no bitmap of its own, so there is nothing to release here.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
