/*
 * Decides per adapter position whether a divider is drawn, defaulting to true when the row item is
 * null.
 */
package app.home.follow

import decor.GridDividerDecoration

class FollowDrawDividerChecker(
    private val fragment: FollowNewsFragment,
) : GridDividerDecoration.PositionFilter {

    override fun matches(pos: Int): Boolean =
        fragment.adapter.currentList[pos]?.checkDrawDivider()
            ?: true
}
