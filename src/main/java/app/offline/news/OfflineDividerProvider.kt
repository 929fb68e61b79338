/*
 * Tells the grid divider decoration whether to draw a divider at a position by asking the
 * adapter's current item; with no adapter or a null item the divider is drawn.
 */
package app.offline.news

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import decor.GridDividerDecoration

internal class OfflineDividerProvider(private val activity: OfflineNewsActivity) : GridDividerDecoration.PositionFilter {
    override fun matches(position: Int): Boolean {
        var ret = true
        activity.adapter?.let { adapter ->
            ret = (adapter.currentList[position] as NewsModel?)?.checkDrawDivider() ?: true
        }
        return ret
    }
}
