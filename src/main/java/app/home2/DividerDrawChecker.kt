/*
 * Decides per adapter position whether a divider is drawn, using the item's checkDrawDivider and
 * defaulting to true.
 */
package app.home2

import decor.GridDividerDecoration

internal class DividerDrawChecker(private val fragment: LocalNewsFragment) :
    GridDividerDecoration.PositionFilter {

    override fun matches(position: Int): Boolean {
        return fragment.adapter?.let { it.currentList[position]?.checkDrawDivider() } ?: true
    }
}
