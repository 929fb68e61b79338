/*
 * Handles the news WebView's page events: once the page is ready it clears the fragment's enabled
 * flag and shows the like and share controls.
 */
package app.newsdetail2

import databinding.FragmentNewsWebContentBinding
import webview.WebViewCallback

class NewsDetailWebViewCallback(
    private val binding: FragmentNewsWebContentBinding,
    private val fragment: NewsContentWebFragment
) : WebViewCallback {
    override fun onPageReady() {
        fragment.enabled = false
        fragment.setLikeShareVisible(true)
    }

    override fun onPageError() {
    }
}
