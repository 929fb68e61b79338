package app.newsdetail2

import android.view.ViewTreeObserver
import databinding.NewsContentHtmlBinding

/** Each new layout of the html detail's list checks again which of its rows are on screen. */
class ContentGlobalLayoutListener(
    private val fragment: NewsContentHtmlFragment,
    private val binding: NewsContentHtmlBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.isAdded) fragment.reportVisibleItems(binding.listContent)
    }
}
