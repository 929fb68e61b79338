/*
 * Click listener for one category chip that passes the category to the owning CategoryAdapter's
 * onCategoryClick callback.
 */
package adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.NewsCategory

internal class CategoryClickAction(
    private val category: NewsCategory,
    private val adapter: CategoryAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Categories with id 0 are not clickable
        if (category.id != 0) adapter.onCategoryClick(category)
    }
}
