/*
 * Forwards a click to the holder's callback with the position and category the listener was built
 * with.
 */
package app.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class TopCategoryClickListener(
    val holder: TopCategoryViewHolder,
    val position: Int,
    val category: NewsTopCategory
) : (View) -> Unit {
    override fun invoke(v: View) {
        holder.onClickListener(position, category)
    }
}
