package webview

/** Page lifecycle of a NewsWebView. */
interface WebViewCallback {
    fun onPageStarted() {}
    fun onPageFinished() {}
    fun onPageReady() {}
    fun onPageError() {}
}
