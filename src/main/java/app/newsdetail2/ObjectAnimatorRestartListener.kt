/*
 * Starts the given animator again each time a watched animation ends; attached to that same
 * animator, it loops it without end.
 */
package app.newsdetail2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class ObjectAnimatorRestartListener(private val animator: ObjectAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.start()
    }
}
