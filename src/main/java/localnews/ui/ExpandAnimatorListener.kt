/*
 * Swaps an ExpandableTextView's text around an expand or collapse height animation, showing the
 * full text while the height changes.
 */
package localnews.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.telrenia.android.localnews.widget.ExpandableTextView

class ExpandAnimatorListener(
    private val view: ExpandableTextView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.expanded = !view.collapsed
        view.text = view.originalText
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.text = if (view.collapsed) view.collapsedText else view.originalText
        val layoutParams = view.layoutParams
        // Releases the fixed pixel height set during the animation, so the view sizes itself to
        // whichever text it now shows.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }

}
