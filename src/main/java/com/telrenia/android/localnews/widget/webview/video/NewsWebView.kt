/*
 * Installs its own chrome client and web view client at construction. Progress goes to
 * progressListener, and page start, finish and main-frame errors go to loadListener. The ready
 * flag makes isReady fire once per view, at the first 100% progress. release clears both listeners
 * and removes the view from its parent, and the companion turns a font gear into a text zoom.
 */
package com.telrenia.android.localnews.widget.webview.video

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import webview.ProgressCallback
import webview.WebViewCallback

/** The app's web view for news pages and videos: reports progress and page state to its listeners. */
open class NewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    var progressListener: ProgressCallback? = null
    var loadListener: WebViewCallback? = null
    /**
     * Never reset, so later loads in the same view do not report isReady again.
     */
    private var ready = false

    init {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressListener?.onProgressChanged(newProgress)
                if (newProgress == 100 && !ready) {
                    ready = true
                    progressListener?.isReady()
                }
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loadListener?.onPageStarted()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                loadListener?.onPageFinished()
                // Each finished load reports both callbacks, one right after the other.
                loadListener?.onPageReady()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images, scripts and other subresources are not reported.
                if (request.isForMainFrame) loadListener?.onPageError()
            }
        }
    }

    /**
     * Without the JVM name, this function and the property's generated setter would have the same
     * JVM signature and clash.
     */
    @JvmName("attachProgressListener")
    fun setProgressListener(listener: ProgressCallback?) {
        progressListener = listener
    }

    /** Drops the listeners and detaches the view, before it is destroyed. */
    fun release() {
        progressListener = null
        loadListener = null
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * zoomOf adds 12 percent per gear above 1: gear 1 gives 100, gear 3 gives 124, gear 0 gives
     * 88.
     */
    companion object {
        /** Text zoom in percent for a font gear; gear 1 is the normal size, as ViewUtils.applyTextSize. */
        private fun zoomOf(gear: Int) = 100 + (gear - 1) * 12

        @JvmStatic
        fun applyFontGear(gear: Int, webView: WebView?) {
            // A null web view leaves nothing changed.
            webView?.settings?.textZoom = zoomOf(gear)
        }

        @JvmStatic
        fun setFontGear(gear: Int, webView: WebView?) = applyFontGear(gear, webView)
    }
}
