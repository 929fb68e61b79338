/*
 * Applies the loaded media icon to the share layout, marks the icon step as done, then posts the
 * runnable that checks whether rendering can start.
 */
package app.share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import databinding.ViewShareBlackScreenshotBinding as ShareBinding
import kotlin.jvm.internal.Ref

class ShareImageApplier(
    val loaded: Ref.BooleanRef,
    val drawable: Drawable?,
    val binding: ShareBinding,
    val activity: ShareAppActivity,
    val onDone: Runnable,
) : Runnable {
    override fun run() {
        loaded.element = true
        // A null drawable means the load failed, so the fixed fallback resource is shown and the
        // flag still counts as loaded.
        drawable?.let { binding.ivMediaIcon.setImageDrawable(it) }
            ?: binding.ivMediaIcon.setImageResource(R.drawable.menu_icon_bg)
        // Posting, not calling, runs onDone after this frame's changes. It only renders once the
        // background flag is set too.
        activity.mainHandler.post(onDone)
    }
}
