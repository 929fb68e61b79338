/*
 * Clickable span that draws its text in the given color, with no underline, and passes taps to the
 * onClick lambda.
 */
package app.deeplink

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(private val color: Int, private val onClick: () -> Unit) : ClickableSpan() {

    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        tp.color = color
        tp.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClick.invoke()
    }
}
