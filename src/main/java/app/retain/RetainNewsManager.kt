/*
 * Returns a recommended news item for retention by delegating to PopNewsManager. A shared mutex
 * lets only one caller run the lookup at a time.
 */
package app.retain

import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.sync.Mutex
import app.popup.PopNewsManager

object RetainNewsManager {

    private val scope = Mutex()

    suspend fun getRetainNews(
        listNews: List<News>,
        campaignKey: String,
        publisher: String
    ): News? {
        scope.lock(null)
        try {
            return PopNewsManager.getRecommendNews(listNews, publisher, "RetainNewsManager")
        } finally {
            scope.unlock(null)
        }
    }
}
