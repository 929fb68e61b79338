package app.share

import a8.i_2
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

/**
 * A failed load reaches the callback as null, so callers handle both outcomes in one place.
 */
class GlideImageListener(val callback: Function1<Drawable?, Unit>) : i_2<Drawable> {
    override fun g(e: GlideException?): Boolean {
        callback.invoke(null) // onLoadFailed
        return false
    }

    override fun b(o: Drawable?): Boolean {
        callback.invoke(o)
        return false
    }
}
