/*
 * Glide listener for one notice's avatar that handles the initials fallback. If the image fails
 * and the notice has a user name, the name-based initials are shown; once the image loads, they
 * are cleared.
 */
package app.notice

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.model.Notice

class AvatarLoadListener(private val notice: Notice, private val holder: NoticeHolder) :
        RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if(notice.hasUserName()) {
            holder.binding.avatarText.setText(notice.getNameAsAvatar())
        }
        // Returning false lets Glide still hand the result to the target as usual, so neither
        // callback takes over the load.
        return false
    }
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if(notice.hasUserName()) {
        holder.binding.avatarText.setText("")
    }
        return false
    }
}
