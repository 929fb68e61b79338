/*
 * Writes each animated Float into slot index of the view's animatedValues, then invalidates so the
 * view redraws with it; index must lie within that collection.
 */
package localnews.ui

import android.animation.ValueAnimator
import com.telrenia.android.localnews.widget.WaveTextView

class WaveTextUpdateListener(
    private val view: WaveTextView,
    private val index: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.animatedValues[index] = animation.animatedValue as Float
        view.invalidate()
    }

}
