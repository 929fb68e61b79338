/*
 * When the page finishes, cancels the holder's pending main-thread tasks, then runs initWebAds.
 */
package app.newsdetail

import webview.WebViewCallback

class DetailLifecycleListener(private val detailHolder: NewsDetailAdHolder) : WebViewCallback {
        override fun onPageStarted() {}
        override fun onPageFinished() {
            detailHolder.mainHandler.removeCallbacksAndMessages(null)
            detailHolder.initWebAds()
        }

    }
