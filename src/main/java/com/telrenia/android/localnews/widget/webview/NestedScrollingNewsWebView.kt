package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.util.AttributeSet
import com.telrenia.android.localnews.widget.webview.video.NewsWebView

/**
 * The news web view inside a NestedScrollingContainer: it takes the full height of its content,
 * so the container scrolls it together with the views below it.
 */
class NestedScrollingNewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NewsWebView(context, attrs) {

    /** Called when the container is flung down to this view's bottom. */
    fun interface FastBottomDetectionListener {
        fun onFastBottom()
    }

    var fastBottomDetectionListener: FastBottomDetectionListener? = null

    /** The content height in pixels as the web view last measured it (MeasureWebHeightTask). */
    var measureWebViewContentHeight: Int = 0

    /** The offset to return to once the page is loaded again, and whether that was done. */
    var savedScrollY = 0
    var scrollRestored = false

    /** The content height in pixels reported by the page's script; the view takes it as its height. */
    var jsCallWebViewContentHeight: Int = 0
        set(value) {
            field = value
            if (value > 0) requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (jsCallWebViewContentHeight > measuredHeight) {
            setMeasuredDimension(measuredWidth, jsCallWebViewContentHeight)
        }
    }
}
