/*
 * Lets the grid divider decoration draw at a position when that item's checkDrawDivider allows it
 * or the item is null.
 */
package app.foryou

import com.telrenia.android.localnews.model.NewsModel
import decor.GridDividerDecoration

class PreferenceDividerCheck(
    private val fragment: LatestNewsFragment,
) : GridDividerDecoration.PositionFilter {
    override fun matches(position: Int): Boolean {
        return (fragment.adapter.currentList[position] as NewsModel?)?.checkDrawDivider() ?: true
    }
}
