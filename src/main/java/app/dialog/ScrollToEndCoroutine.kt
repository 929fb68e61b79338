/*
 * Scrolls the rate dialog's ScrollView to its bottom with fullScroll(FOCUS_DOWN).
 */
package app.dialog

import android.view.View
import databinding.RateDialogBinding

internal fun scrollToEnd(binding: RateDialogBinding) {
    binding.scrollView.fullScroll(View.FOCUS_DOWN)
}
