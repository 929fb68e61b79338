/*
 * Gives the recommend header and common bottom rows both columns of the category fragment's
 * two-column grid, and every other row one column.
 */
package app.feed

import androidx.recyclerview.widget.GridLayoutManager
import com.telrenia.android.localnews.br.R

class CategorySpanSizeLookup(val fragment: ConsumeCategoryFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // If the fragment has no adapter yet, both checks fail and the row gets one column.
        return if (fragment.adapter?.getItemViewType(position) == R.layout.coupon_header_recommend ||
            fragment.adapter?.getItemViewType(position) == R.layout.item_bottom_common
        ) {
            2
        } else {
            1
        }
    }
}
