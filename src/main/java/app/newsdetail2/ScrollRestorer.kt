/*
 * Once the web content reports loaded (true), restores the web view's saved scroll position and
 * resets the outer scroll view to the top; false does nothing.
 */
package app.newsdetail2

import databinding.FragmentNewsWebContentBinding

class ScrollRestorer(val binding: FragmentNewsWebContentBinding) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val loaded = value as Boolean
        if (loaded) {
            val webView = binding.webView
            webView.scrollRestored = true
            webView.scrollTo(0, webView.savedScrollY)
            binding.scrollView.scrollTo(0, 0)
        }
    }
}
