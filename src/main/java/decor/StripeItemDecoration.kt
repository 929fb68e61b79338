/*
 * Reserves stripeWidth to the left of each item from startPosition on and paints a vertical stripe
 * of color in that gap, spanning the child's full height. Position 0 can get its own left padding
 * through firstItemOffset, which receives no stripe. getItemOffsets and onDraw test the same
 * startPosition rule, so each stripe sits in its reserved space.
 */
package decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * horizontal recycler view stripe separator
 */
class StripeItemDecoration constructor(private val context: Context?, private val stripeWidth: Int, private val color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = this@StripeItemDecoration.color
    }

    var startPosition: Int = 1

    /**
     * Used only for position 0, and only when positive.
     */
    var firstItemOffset = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapterPosition = parent.getChildAdapterPosition(view)

        if (firstItemOffset > 0 && adapterPosition == 0) {
            outRect.left = firstItemOffset
        }

        // Assigned after firstItemOffset, so if startPosition is 0 or less, position 0 gets
        // stripeWidth instead.
        if (adapterPosition >= startPosition) {
            outRect.left = stripeWidth
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val adapterPosition = parent.getChildAdapterPosition(child)

            if (adapterPosition >= startPosition) {
                // With child.left 50 and stripeWidth 4, the stripe spans 46 to 50, exactly the
                // offset set in getItemOffsets.
                val left = child.left - stripeWidth
                val right = child.left
                val top = child.top + 0
                val bottom = child.bottom + 0

                paint.color = color
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }
}
