package adapter

import com.telrenia.android.localnews.network.rsp.NewsCategory

/** A tap on an unchecked chip checks it. */
class CategoryUncheckAction(private val adapter: CategoryGroupAdapter) : (NewsCategory) -> Unit {
    override fun invoke(category: NewsCategory) {
        category.isCheck = true
        adapter.onCategoryCheck(category, true)
    }
}
