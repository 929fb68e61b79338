/*
 * Glide target that passes a loaded bitmap, or null on failure, to the callback. Each result goes
 * through a coroutine launched on appScope, so the callback runs after Glide's own callback has
 * returned.
 */
package app.notify

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.deeplink.CoroutineScopes.appScope
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.launch

/**
 * 协程用的 SimpleTarget
 */
internal class BitmapTarget(
    private val callback: (Bitmap?) -> Unit
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        appScope.launch {
            Thread.currentThread().name
            callback(resource)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        appScope.launch {
            Thread.currentThread().name
            callback(null)
        }
    }

    /**
     * Clearing the request does not call the callback, so a cleared load reports nothing.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // 加载清除
    }
}
