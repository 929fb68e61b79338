/*
 * For each position, draws a divider when the item's checkDrawDivider says so, or when the adapter
 * or its list is null.
 */
package topicnews

import com.telrenia.android.localnews.model.NewsModel
import decor.GridDividerDecoration

class TopicDividerDecider(private val fragment: TopicNewsFragment) : GridDividerDecoration.PositionFilter {
    override fun matches(position: Int): Boolean {
        return (fragment.adapter?.currentList?.get(position) as NewsModel?)?.checkDrawDivider() ?: true
    }
}
