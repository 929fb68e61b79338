/*
 * A Glide target that receives the bitmap for one ImageHolder and fits it to the screen width.
 * When the bitmap arrives it reports the first load for the holder, sizes the image view to keep
 * the aspect ratio, stores a scaled copy in holder.bitmap, which ImageClickHandler opens, and
 * shows it under a translucent ripple. A failed load shows the error drawable under the same
 * ripple, and the placeholder is shown while loading.
 */
package app.newsdetail

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import app.deeplink.ViewUtils

/**
 * 图片加载Target
 */
class ImageLoadTarget(
    private val holder: ImageHolder,
    val id: Long
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            // The holder's loaded flag makes the load report and show log happen once per holder,
            // even if a bitmap is delivered again.
            if (!holder.loaded) {
                ImageViewerActivity.reportImageLoaded(
                    id,
                    holder.imageIndex,
                    holder.timestamp
                )
                ViewUtils.logImageShow(id, false, 0, "common", false)
                holder.loaded = true
            }
            val heightRatio = 1f * resource.height / resource.width
            val params = holder.binding.newsImage.layoutParams
            val context = holder.binding.newsImage.context
            // Screen width minus 16dp on each side; e.g. with a 1080px screen and 48px for 16dp,
            // width is 984, and an 800x600 bitmap (ratio 0.75) gets height 738.
            val width = context.resources.displayMetrics.widthPixels - ViewUtils.dpToPx(16) * 2f
            val height = (heightRatio * width).toInt()
            val widthInt = width.toInt()
            // nothing to lay out when both sizes are zero
            if (width == 0f && height == 0) {
                return
            }
            params.height = height
            params.width = widthInt
            holder.binding.newsImage.layoutParams = params
            resource.toString()
            // createScaledBitmap can return the source itself when the size already matches; the
            // copy keeps holder.bitmap a separate object from the resource Glide delivered.
            holder.bitmap = Bitmap.createScaledBitmap(resource, widthInt, height, false).let {
                if (it === resource) it.copy(it.config ?: Bitmap.Config.ARGB_8888, it.isMutable) else it
            }
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.translucent20))
            var compatDrawable =
                BitmapDrawable(
                    NewsApplication.appHelper.getInstance().resources,
                    holder.bitmap
                )
            val drawable = RippleDrawable(colorStateList, compatDrawable, null)
            holder.binding.newsImage.setImageDrawable(drawable)
            holder.bitmap.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves the view and holder.bitmap as they are when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(drawable: Drawable?) {
        val tag = holder.imageTag
        try {
            val colorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(holder.binding.newsImage.context, R.color.translucent20)
            )
            val rippleDrawable = RippleDrawable(colorStateList, drawable, null)
            holder.binding.newsImage.setImageDrawable(rippleDrawable)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        holder.binding.newsImage.setImageDrawable(placeholder)
    }
}
