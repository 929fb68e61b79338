/*
 * Keeps the settings screen's category selection in step with each toggle. A checked or unchecked
 * category is moved between lists grouped by top category in the activity's categoryGroups map,
 * and the changed map is then pushed back to the category adapter. The handler is passed around as
 * a two-argument function and keeps no state of its own: it reads and writes the activity's
 * changed flag, current top category, groups map and adapter.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class CategoryCheckedHandler(
    private val activity: PreferenceSettingsActivity,
    private val topCategories: List<NewsTopCategory>
) : Function2<NewsCategory, Boolean, Unit> {
    override fun invoke(category: NewsCategory, isChecked: Boolean) {
        // Set on every toggle, whatever the steps below end up changing.
        activity.isPreferenceChanged = true
        if (activity.categoryGroups.containsKey(activity.topCategory)) {
            val categories = activity.categoryGroups[activity.topCategory]
            if (isChecked) {
                categories?.add(category)
            } else {
                categories?.remove(category)
            }
        }
        // Only the first group whose key has the category's top id is changed, since the break
        // stops the loop there; isCreated records that such a group was found.
        var isCreated = false
        val topIterator = activity.categoryGroups.entries.iterator()
        while (topIterator.hasNext()) {
            val entry = topIterator.next()
            if (entry.key.categoryTopId == category.categoryTopId) {
                if (isChecked) {
                    // Checking takes the category out of this group, and a group left empty is
                    // dropped through the iterator, which keeps the loop over the map valid.
                    entry.value.remove(category)
                    if (entry.value.isEmpty()) {
                        topIterator.remove()
                    }
                } else {
                    entry.value.add(category)
                }
                isCreated = true
                break
            }
        }
        // no group matched the category's top id yet: start a new one
        if (!isCreated) {
            var newsTopCategory: NewsTopCategory? = null
            if (!isChecked) {// unchecked: group it under the matching top category
                // There is no break, so when several top categories share the id the last one
                // wins; when none matches, newsTopCategory stays null and nothing is added.
                for (categoryTop in topCategories) {
                    if (category.categoryTopId == categoryTop.categoryTopId) {
                        newsTopCategory = categoryTop
                    }
                }
            } else {// checked: group it under the current top category
                newsTopCategory = activity.topCategory
            }
            val nCategories = arrayListOf<NewsCategory>()
            nCategories.add(category)
            newsTopCategory?.let {
                activity.categoryGroups[it] = nCategories
            }
        }
        // The adapter gets the whole map again even when nothing in it changed.
        activity.categoryAdapter?.setCategoryMap(activity.categoryGroups)
    }
}
