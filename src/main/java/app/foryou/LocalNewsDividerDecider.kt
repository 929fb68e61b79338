/*
 * Divider filter for the local news grid: each list item decides through checkDrawDivider, and a
 * missing adapter or null item defaults to drawing.
 */
package app.foryou

import decor.GridDividerDecoration

class LocalNewsDividerDecider(private val fragment: LocalNewsFragment) : GridDividerDecoration.PositionFilter {
    override fun matches(position: Int): Boolean {
       val adapter = fragment.adapter ?: return true
        val model = adapter.currentList[position] ?: return true
        return model.checkDrawDivider()
    }

}
