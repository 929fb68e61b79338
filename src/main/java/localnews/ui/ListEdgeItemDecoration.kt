/*
 * Sets horizontal offsets for list items: the first and last items get edgeMargin on their outer
 * side, and every inner side gets half the spacing, so neighbours end up a full spacing apart.
 */
package localnews.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListEdgeItemDecoration(
    private val edgeMargin: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val itemCount: Int = parent.adapter!!.itemCount
        if (itemCount <= 0) return
        // A list with one item matches the first case, so that item gets edgeMargin on its left
        // and spacing / 2 on its right.
        when (childAdapterPosition) {
            0 -> {
                outRect.left = edgeMargin
                outRect.right = spacing / 2
            }
            itemCount - 1 -> {
                outRect.left = spacing / 2
                outRect.right = edgeMargin
            }
            else -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
    }

}
