/*
 * Handles a tap on a chip in the checked group by clearing the category's isCheck and reporting it
 * as unchecked through the group adapter's onCategoryCheck callback. When categories holds only
 * one entry, it shows a toast instead and leaves the category as it was.
 */
package adapter

import app.deeplink.showToast
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.NewsCategory

class CategoryCheckAction(
    private val categories: List<NewsCategory>,
    private val adapter: CategoryGroupAdapter
) : (NewsCategory) -> Unit {
    override fun invoke(category: NewsCategory) {
        // The last checked category cannot be removed
        if (categories.size == 1) {
            showToast(R.string.App_Interest_Must_Choose)
        } else {
            category.isCheck = false
            adapter.onCategoryCheck(category, false)
        }
    }
}
