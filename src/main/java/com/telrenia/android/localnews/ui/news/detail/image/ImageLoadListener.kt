/*
 * Toggles the image viewer's download action from the result of a Glide load: it becomes visible
 * once the drawable is ready and is removed when the load fails.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.engine.GlideException

class ImageLoadListener(private val activity: ImageViewerActivity) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val binding = activity.binding
        binding.actionDownload.visibility = View.VISIBLE
        // Returning false lets Glide go on to set the drawable on the target as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        val binding = activity.binding
        binding.actionDownload.visibility = View.GONE
        // Returning true consumes the failure, so Glide skips the target's own failure handling.
        return true
    }
}
