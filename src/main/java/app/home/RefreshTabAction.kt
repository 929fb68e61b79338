package app.home

import com.telrenia.android.localnews.ui.home.NoticeFragment

/** Posted when a notice arrives: refreshes the notice page at position (1 posts, 2 comments). */
class RefreshTabAction(private val fragment: NoticeFragment, private val position: Int) : Runnable {
    override fun run() = fragment.refreshTab(position)
}
