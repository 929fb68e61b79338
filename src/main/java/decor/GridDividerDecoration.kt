/*
 * Item decoration that reserves dividerHeight above each item from startPosition on, optionally
 * narrowed by a PositionFilter, and paints a band of color in that gap. getItemOffsets and onDraw
 * test the same condition, so the painted band lines up with the reserved space. Insets shrink the
 * band horizontally, and a nonzero sideColor fills the inset areas with a second color.
 */
package decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridDividerDecoration constructor(
    private val context: Context,
    private val dividerHeight: Int,
    private val color: Int
) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = this@GridDividerDecoration.color
    }

    /**
     * The default of 1 leaves position 0 without a divider above it.
     */
    var startPosition: Int = 1

    /**
     * When null, every position from startPosition on gets a divider, since null != false counts
     * as a match.
     */
    var filter: PositionFilter? = null

    var leftInset: Int = 0
    var rightInset: Int = 0

    var sideColor: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // Positions below startPosition, including -1 for a view no longer bound to the adapter,
        // keep the offsets super set.
        if (position >= startPosition) {
            if (filter?.matches(position) != false) {
                outRect.top = dividerHeight
            } else {
                outRect.top = 0
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val position = parent.getChildAdapterPosition(child)

            if (position >= startPosition && filter?.matches(position) != false) {
                val left = child.left + leftInset
                val right = child.right - rightInset
                // The band fills the gap reserved above the child: child.top 100 with
                // dividerHeight 2 gives a rectangle from 98 to 100.
                val top = child.top - dividerHeight
                val bottom = child.top

                // Reset for each child because the side drawing below changes the paint color.
                paint.color = color
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    paint
                )

                // A value of 0 disables the side fill; with leftInset 16, the left fill spans
                // child.left to child.left + 16.
                if (sideColor != 0) {
                    //---------------左边-------------
                    paint.color = sideColor
                    canvas.drawRect(
                        child.left.toFloat(),
                        top.toFloat(),
                        left.toFloat(),
                        bottom.toFloat(),
                        paint
                    )
                    canvas.drawRect(
                        right.toFloat(),
                        top.toFloat(),
                        child.right.toFloat(),
                        bottom.toFloat(),
                        paint
                    )
                }
            }
        }
    }

    interface PositionFilter {
        fun matches(position: Int): Boolean
    }
}
