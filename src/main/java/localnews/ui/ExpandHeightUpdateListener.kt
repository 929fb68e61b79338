/*
 * Applies each animated Int as the view's pixel height; reassigning layoutParams makes the view
 * lay out again at that height.
 */
package localnews.ui

import android.animation.ValueAnimator
import com.telrenia.android.localnews.widget.ExpandableTextView

class ExpandHeightUpdateListener(
    private val view: ExpandableTextView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams.height = animation.animatedValue as Int
        view.layoutParams = layoutParams
    }

}
