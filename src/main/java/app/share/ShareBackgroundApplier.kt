package app.share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import databinding.ViewShareBlackScreenshotBinding as ShareBinding
import kotlin.jvm.internal.Ref

/**
 * Puts the news cover behind the share card (or leaves the card's own background when it did not
 * load), marks the background ready and asks the URI task whether both parts are ready.
 */
class ShareBackgroundApplier(
    val drawable: Drawable?,
    val binding: ShareBinding,
    val news: News,
    val ready: Ref.BooleanRef,
    val activity: ShareAppActivity,
    val onDone: Runnable,
) : Runnable {
    override fun run() {
        drawable?.let { binding.root.background = it }
        ready.element = true
        activity.mainHandler.post(onDone)
    }
}
