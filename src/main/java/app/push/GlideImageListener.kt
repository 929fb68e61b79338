/*
 * A Glide request listener that reports a failed image load back to the push activity, along with
 * the position and key it was created with. Successful loads are left to Glide.
 */
package app.push

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity

class GlideImageListener(
    private val activity: HotCommentNewsPushActivity,
    private val position: Int,
    private val key: String
) : RequestListener<Drawable> {

    /**
     * Reports the failure using the stored position and key before telling Glide it is handled.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Retourner true empêche Glide d'afficher l'erreur
        activity.onImageLoadFailed(position, key)
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false // Laisse Glide gérer normalement après le chargement réussi
    }
}
