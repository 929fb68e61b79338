/*
 * Measures the web view with unspecified specs and stores its measured height; a binding of any
 * other type does nothing.
 */
package app.newsdetail2

import databinding.FragmentNewsWebContentBinding as WebContentBinding

class MeasureWebHeightTask(
    private val owner: NewsContentWebFragment,
) {
    fun run() {
        (owner.binding as? WebContentBinding)?.apply {
            webView.run {
                measure(0, 0)
                var height = measuredHeight
                measureWebViewContentHeight = height
            }
        }
    }
}
