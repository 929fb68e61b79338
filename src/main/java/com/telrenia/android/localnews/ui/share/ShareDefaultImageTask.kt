/*
 * Fills the fallback image of the share screenshot layout with the given drawable, or a bundled
 * image when it is null. It then marks the shared flag and posts the callback to the activity's
 * main handler.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import databinding.ViewShareImageToScreenshotBinding as ShareBinding
import com.telrenia.android.localnews.br.R
import kotlin.jvm.internal.Ref

class ShareDefaultImageTask(
    private val state: Ref.BooleanRef,
    private val drawable: Drawable?,
    private val binding: ShareBinding,
    private val activity: ShareAppActivity,
    private val callback: Runnable
) : Runnable {
    override fun run() {
        // The flag is set before the image, so anything reading the Ref sees true as soon as run
        // begins.
        state.element = true
        if (drawable != null) {
            binding.fallbackImageView.setImageDrawable(drawable)
        } else {
            binding.fallbackImageView.setImageResource(R.drawable.menu_icon_bg)
        }
        // The callback is posted rather than called, so it runs on a later pass of the main loop,
        // after this image is set.
        activity.mainHandler.post(callback)
    }
}
