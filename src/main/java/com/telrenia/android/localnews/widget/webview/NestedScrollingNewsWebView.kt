package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.telrenia.android.localnews.model.News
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

    /**
     * Loads the news as a page: its title, then each paragraph, a paragraph holding an image tag
     * as that image. summaryOnly marks a page built from the summary while the full text is
     * missing; loadImagesLater keeps the images off until the page is shown.
     */
    fun setDocument(news: News, paragraphs: List<String>, summaryOnly: Boolean, loadImagesLater: Boolean) {
        val body = StringBuilder("<h2>").append(TextUtils.htmlEncode(news.title)).append("</h2>")
        for (paragraph in paragraphs) {
            val start = paragraph.indexOf(News.IMAGE_TAG)
            if (start >= 0) {
                val from = start + News.IMAGE_TAG.length
                body.append("<img style=\"max-width:100%\" src=\"").append(paragraph.substring(from, paragraph.indexOf('"', from).takeIf { it > 0 } ?: paragraph.length)).append("\"/>")
            } else {
                body.append("<p>").append(TextUtils.htmlEncode(paragraph)).append("</p>")
            }
        }
        if (summaryOnly) body.append("<p>…</p>")
        settings.blockNetworkImage = loadImagesLater
        loadDataWithBaseURL(null, "<html><body>$body</body></html>", "text/html", "utf-8", null)
    }

    /** Loads the page that an interception made of the news in place of the plain document. */
    fun setHandledDocument(news: News, paragraphs: List<String>, document: String) {
        loadDataWithBaseURL(null, document, "text/html", "utf-8", null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (jsCallWebViewContentHeight > measuredHeight) {
            setMeasuredDimension(measuredWidth, jsCallWebViewContentHeight)
        }
    }
}
