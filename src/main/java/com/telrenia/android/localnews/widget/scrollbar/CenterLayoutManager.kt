/*
 * A horizontal LinearLayoutManager whose smooth scroll uses a scroller that aims for the list's
 * centre instead of the nearest edge.
 */
package com.telrenia.android.localnews.widget.scrollbar

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A horizontal strip whose smooth scroll brings the target item to the middle. */
class CenterLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Gives the shift from the view's centre to the box's centre and ignores
            // snapPreference. With box 0..1000 and view 700..900 it returns 500-800=-300, which
            // moves the item 300px toward the centre.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
