/*
 * Dismisses the LikeShareView's like popup when an animation ends, and the other callbacks do
 * nothing. A missing popup is skipped, and any exception from dismiss is printed instead of
 * thrown.
 */
package localnews.ui

import android.animation.Animator
import com.telrenia.android.localnews.widget.LikeShareView

class PopupDismissListener(
    private val view: LikeShareView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        try {
            view.likePopup?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
