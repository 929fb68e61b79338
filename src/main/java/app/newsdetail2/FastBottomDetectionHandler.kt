package app.newsdetail2

import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView

/** When the page is flung to the web view's bottom, measures the content height again by script. */
class FastBottomDetectionHandler(
    private val fragment: NewsContentWebFragment
) : NestedScrollingNewsWebView.FastBottomDetectionListener {
    override fun onFastBottom() {
        fragment.measureWeHeightByJs(false)
    }
}
