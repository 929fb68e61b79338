/*
 * Forwards a Glide drawable load result to a callback: the loaded drawable on success, null on
 * failure.
 */
package app.share

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideImageListener(val callback: Function1<Drawable?, Unit>) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Null stands for a failed load, so the callback must handle it. Returning false lets
        // Glide go on with its own handling for the target.
        callback.invoke(null) // onLoadFailed
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        callback.invoke(resource)
        return false
    }
}
