package app.home

import com.telrenia.android.localnews.ui.home.NoticeFragment

/** Posted when a pushed news is opened: shows the push-news page, loaded and scrolled to newsId. */
class NoticeItemRunnable(private val fragment: NoticeFragment, private val newsId: Long) : Runnable {
    override fun run() {
        fragment.binding?.pager?.currentItem = 0
        fragment.listFragment.loadPushNews(newsId)
    }
}
