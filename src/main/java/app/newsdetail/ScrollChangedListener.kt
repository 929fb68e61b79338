package app.newsdetail

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import databinding.RateDialogBinding

/**
 * kind 1 is the rate dialog's scroll view: once the focused review box scrolls fully out of sight,
 * it drops focus and the keyboard closes.
 */
class ScrollChangedListener(private val binding: Any, private val kind: Int) :
    ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (kind != 1) return
        val review = (binding as RateDialogBinding).reviewContent
        if (review.hasFocus() && !review.getLocalVisibleRect(Rect())) {
            review.clearFocus()
            (review.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(review.windowToken, 0)
        }
    }
}
