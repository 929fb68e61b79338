/*
 * Toggles whether one news category is among the user's preferences by building a new id list on
 * the IO dispatcher. It removes the category's id if the view model says it is preferred, else
 * appends it, then hands the list to savePreferences.
 */
package app.settings

import app.api.UserCenter
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeFollowCategoryCoroutine(
    private val viewModel: PreferenceViewModel,
    private val category: NewsCategory,
) {

    suspend fun run() {
        val list = withContext(Dispatchers.IO) {
            val isPreferred = viewModel.isPreferred(category)
            // Entries of preferenceList that are not Int are dropped here, so they are left out of
            // the saved list.
            val idList = UserCenter.preferenceList.filterIsInstance<Int>().toMutableList()
            if (isPreferred) {
                idList.removeIf { it == category.id }
            } else {
                idList.add(category.id)
            }
            return@withContext idList
        }
        viewModel.savePreferences(list)
    }
}
