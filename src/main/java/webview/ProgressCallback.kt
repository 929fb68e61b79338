package webview

/** Load progress of a NewsWebView (0..100); isReady once the page first reaches 100. */
interface ProgressCallback {
    fun onProgressChanged(newProgress: Int)
    fun isReady()
}
