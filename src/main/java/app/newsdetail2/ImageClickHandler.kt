/*
 * Opens the image viewer when an HTML image in the fragment's own news is clicked. The event's
 * URLs are copied into the news's image list, and the viewer starts at the clicked index.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class ImageClickHandler(
    private val fragment: NewsDetailBaseFragment
) : (HtmlImageClickEvent) -> Unit {
    override fun invoke(it: HtmlImageClickEvent) {
        fragment.news?.let { news ->
            if (it.newsId == news.newsId) {
                news.imageContents = ArrayList(it.imageUrls)
                // If the fragment has no activity, nothing opens, but imageContents has already
                // been replaced.
                fragment.activity?.let { context ->
                    ImageViewerActivity.jumpToImageViewerPage(
                        context, it.index, news, false
                    )
                }
            }
        }
    }
}
