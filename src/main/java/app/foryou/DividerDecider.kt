/*
 * Lets the grid divider ask each list item whether to draw; draws when no list exists.
 */
package app.foryou

import decor.GridDividerDecoration

class DividerDecider(val outer: ForYouFragment) :
    GridDividerDecoration.PositionFilter {
    override fun matches(position: Int): Boolean {
        return outer.adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
    }
}
