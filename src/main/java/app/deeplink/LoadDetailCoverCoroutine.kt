/*
 * Loads a news item's cover as a bitmap into a detail image view and reports how long the load
 * took or that it failed, tagged "detail". The view is only changed on the main dispatcher inside
 * the given lifecycle scope. Video news show the bitmap as it is. Other news show a drawable
 * fitted to the view and wrapped in a ripple. When Glide clears the request, the view is reset to
 * the placeholder.
 */
package app.deeplink

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localnews.ui.PlaceholderDrawable

class LoadDetailCoverCoroutine(private val imageView: ImageView, private val news : News, private val lifecycleOwner: LifecycleCoroutineScope) {
    fun run() {
        val startTime = System.currentTimeMillis()
        val requestBuilder = Glide.with(imageView.context)
            .asBitmap()
            .load(news.imgUrl)
        requestBuilder.placeholder(PlaceholderDrawable(imageView.context))
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk, so
        // reopening the same cover can skip the network.
        val request = requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
        // The no-argument CustomTarget asks Glide for the bitmap at its original size, and any
        // fitting to the view happens in createFitDrawable.
        request.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                reportCoverLoaded(
                    startTime,
                    needReport = false,
                    newsId = news.id,
                    type = "detail",
                    fromGlide = true
                )
                try {
                    // Work is launched only while the scope is active, so nothing is queued after
                    // it is cancelled. The empty catch keeps any failure from escaping into
                    // Glide's callback.
                    if (lifecycleOwner.isActive) {
                        lifecycleOwner.launch(Dispatchers.IO) {
                            // The BitmapDrawable is built on the IO dispatcher, and the view
                            // itself is only touched after switching to Main.
                            val bitmapDrawable = BitmapDrawable(imageView.context.resources, resource)
                            withContext(Dispatchers.Main) {
                                val scaleDrawable = ViewUtils.createFitDrawable(imageView, resource)
                                if (news.isVideoNews) {
                                    imageView.setImageDrawable(bitmapDrawable)
                                } else if (scaleDrawable != null) {
                                    val rippleDrawable = RippleDrawable(
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(imageView.context, R.color.translucent20)
                                        ),
                                        scaleDrawable,
                                        null
                                    )
                                    imageView.setImageDrawable(rippleDrawable)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {

                }
            }

            // Glide calls this when the request is cleared, and from then on the bitmap must not
            // stay on screen, so the placeholder replaces it through the same IO-to-Main hop.
            override fun onLoadCleared(placeholder: Drawable?) {
                try {
                    if (lifecycleOwner.isActive) {
                        lifecycleOwner.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                imageView.setImageDrawable(placeholder)
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A failure is only reported for this news id, and the view is not changed here.
                reportCoverLoadFailed(startTime, news.id, "detail", true)
            }
        })
    }
}
