/*
 * Shows a text cut to a fixed number of lines with an expand action. The full text and the cut
 * copy are kept side by side. setOriginalText waits until the view has a width, then applyLimit
 * lays the text out with a StaticLayout that copies this view's paint and spacing, and trims the
 * last kept line until the action fits after it. toggle flips collapsed and animates from the
 * current height to the height of the other text's layout, through listeners from another package.
 */
package com.telrenia.android.localnews.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.styleable.StyleableAttrs
import localnews.ui.ExpandAnimatorListener
import localnews.ui.ExpandHeightUpdateListener

/**
 * A text view that shows at most limitedMaxLines lines of its original text, ending with the expand
 * action; with expandSwitch a click expands or collapses it with a height animation.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * collapsedText stays the very same object as originalText until applyLimit cuts it; toggle
     * relies on that identity to know there is nothing to expand.
     */
    var originalText: CharSequence = ""
        private set
    var collapsedText: CharSequence = ""
        private set
    /** True when the text is cut to limitedMaxLines. */
    var collapsed = false
        private set
    /** When set, the whole original text is shown. */
    var expanded = false

    private var limitedMaxLines = 3
    private var expandAction: CharSequence = "…"
    private var expandActionColor = Color.GRAY
    private var expandSwitch = false
    private var showUnLimit = false

    /**
     * Attributes are read before setOriginalText runs, so a text given in XML is cut with the XML
     * limit and action.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.ExpandableTextView)
        limitedMaxLines = a.getInt(StyleableAttrs.ExpandableTextView_limitedMaxLines, limitedMaxLines)
        a.getText(StyleableAttrs.ExpandableTextView_expandAction)?.let { expandAction = it }
        expandActionColor = a.getColor(StyleableAttrs.ExpandableTextView_expandActionColor, expandActionColor)
        expandSwitch = a.getBoolean(StyleableAttrs.ExpandableTextView_expandSwitch, false)
        showUnLimit = a.getBoolean(StyleableAttrs.ExpandableTextView_showUnLimit, false)
        a.getText(StyleableAttrs.ExpandableTextView_originalText)?.let { originalText = it }
        a.recycle()
        if (expandSwitch) setOnClickListener { toggle() }
        if (originalText.isNotEmpty()) setOriginalText(originalText)
    }

    fun setOriginalText(text: CharSequence) {
        originalText = text
        collapsedText = text
        collapsed = false
        if (expanded || showUnLimit) {
            this.text = text
            return
        }
        // Before the first layout the width is 0. The full text is shown for now and the cut is
        // retried after a post. The identity check drops that retry if another text was set in
        // between.
        val w = width - paddingLeft - paddingRight
        if (w > 0) applyLimit(w) else {
            this.text = text
            post { if (width > 0 && originalText === text) applyLimit(width - paddingLeft - paddingRight) }
        }
    }

    /**
     * The width is raised to at least 1, since StaticLayout needs a positive width (w is 0 or less
     * when padding fills the view).
     */
    private fun layoutOf(text: CharSequence, w: Int): StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, w.coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

    /** Cuts the text to limitedMaxLines lines, the last one ending with the expand action. */
    private fun applyLimit(w: Int) {
        val layout = layoutOf(originalText, w)
        // A text that fits keeps collapsed false and collapsedText identical to originalText.
        if (layout.lineCount <= limitedMaxLines) {
            text = originalText
            return
        }
        val action = SpannableStringBuilder(expandAction).apply {
            setSpan(ForegroundColorSpan(expandActionColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // This trims back from the end of the last allowed line. For example, with w 300 and an
        // action 20 wide, room is 280; a line measuring 295 loses characters until it is at most
        // 280. A trailing newline is dropped too, so the action stays on that line.
        var end = layout.getLineEnd(limitedMaxLines - 1)
        val room = w - paint.measureText(expandAction, 0, expandAction.length)
        val start = layout.getLineStart(limitedMaxLines - 1)
        while (end > start && (paint.measureText(originalText, start, end) > room || originalText[end - 1] == '\n')) end--
        collapsedText = SpannableStringBuilder(originalText.subSequence(0, end)).append(action)
        collapsed = true
        text = collapsedText
    }

    /** Expands a cut text, or cuts an expanded one, animating the height. */
    fun toggle() {
        if (collapsedText === originalText) return
        // The start height is read before collapsed flips, and the end height is measured for the
        // state after the flip.
        val from = height
        collapsed = !collapsed
        val w = width - paddingLeft - paddingRight
        val to = layoutOf(if (collapsed) collapsedText else originalText, w).height + paddingTop + paddingBottom
        ValueAnimator.ofInt(from, to).apply {
            duration = 200
            addUpdateListener(ExpandHeightUpdateListener(this@ExpandableTextView))
            addListener(ExpandAnimatorListener(this@ExpandableTextView))
            start()
        }
    }
}
