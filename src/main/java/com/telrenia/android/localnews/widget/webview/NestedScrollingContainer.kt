/*
 * After each downward scroll step of at least 48dp, it finds the first NestedScrollingNewsWebView
 * among its descendants, depth first. It then maps the web view's bounds into its own content
 * coordinates. The listener is fired only in the step where the bottom of the visible area crosses
 * the web view's bottom.
 */
package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

/**
 * Scrolls a NestedScrollingNewsWebView and the views below it as one page, and tells the web view's
 * listener when a fast scroll reaches the web view's bottom.
 */
class NestedScrollingContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    private val fastDistance = (48 * resources.displayMetrics.density).toInt()
    private val rect = Rect()

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Upward steps give a negative difference, and both they and slow steps return before any
        // search.
        if (t - oldt < fastDistance) return
        val webView = findWebView(this) ?: return
        rect.set(0, 0, webView.width, webView.height)
        offsetDescendantRectToMyCoords(webView, rect)
        // With height 800 and the web view ending at 3000, a step from 2150 to 2250 fires (2950 <
        // 3000 <= 3050); later steps start past the bottom and do not fire again.
        if (t + height >= rect.bottom && oldt + height < rect.bottom) {
            webView.fastBottomDetectionListener?.onFastBottom()
        }
    }

    private fun findWebView(group: ViewGroup): NestedScrollingNewsWebView? {
        for (i in 0 until group.childCount) {
            val child: View = group.getChildAt(i)
            if (child is NestedScrollingNewsWebView) return child
            if (child is ViewGroup) findWebView(child)?.let { return it }
        }
        return null
    }
}
