/*
 * Applies each animation frame to one of two targets, chosen by kind. Kind 0 rotates the main
 * activity's refresh icon, and any other kind scales a view horizontally.
 */
package app.base

import android.animation.ValueAnimator
import android.view.View
import com.telrenia.android.localnews.ui.MainActivity

class AnimatorUpdateHandler(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val self = target as MainActivity
                // The value is wrapped into one turn, e.g. 370f becomes 10f. invalidateSelf then
                // makes the drawable redraw at the new angle.
                val rotation = animator.animatedValue as Float % 360
                self.refreshIcon?.apply {
                    this.rotation = rotation
                    this.invalidateSelf()
                }
            }
            else -> {
                val it = target as View
                it.setScaleX(animator.animatedValue as Float)
            }
        }
    }
}
