/*
 * Puts a new local top header in front of the adapter's rows and holds loadingFlag true until the
 * adapter commits that list. It also queues a single showTopMsg on trackHandler by first dropping
 * any pending one.
 */
package app.foryou

import com.telrenia.android.localnews.model.NewsModel

class TopHeaderUpdater(private val fragment: LocalNewsFragment) : (NewsModel?) -> Unit {
    override fun invoke(t: NewsModel?) {
        if (null == fragment.binding) {
            return
        }
        fragment.localTopHeader = t
        val newDatas = fragment.adapter?.currentList?.toMutableList()
        newDatas?.add(0, fragment.localTopHeader)
        fragment.loadingFlag.set(true)
        if (fragment.trackHandler.hasMessages(fragment.showTopMsg)) {
            fragment.trackHandler.removeMessages(fragment.showTopMsg)
        }
        fragment.trackHandler.sendEmptyMessage(fragment.showTopMsg)
        fragment.adapter?.submitList(newDatas) { fragment.loadingFlag.set(false) }
    }
}
