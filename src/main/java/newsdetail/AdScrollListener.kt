package newsdetail

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView

/** Loads the first paragraph's ad once the view scrolls into sight; loadAd ignores repeated calls. */
class AdScrollListener(
    private val view: NewsCommonFirstParagraphView,
    private val rect: Rect
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (view.isShown && view.getGlobalVisibleRect(rect)) {
            view.loadAd()
        }
    }
}
