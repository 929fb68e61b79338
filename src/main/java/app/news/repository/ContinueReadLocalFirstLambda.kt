/*
 * Queries the news DAO by the parameter's newsSaveType and the given news item's id and hands the
 * list back through ref.element instead of returning it.
 */
package app.news.repository

import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Ref

internal class ContinueReadLocalFirstLambda(
    private val ref: Ref.ObjectRef<List<News>>,
    private val repository: DbNewsRepository,
    private val parameter: ContinueNewsParameter,
    private val news: News
) {
    suspend operator fun invoke() {
        // There is no try block, so a DAO failure propagates to the caller.
        ref.element = repository.database.newsDao()
            .getNewsByTypeAndRegion(parameter.newsSaveType, news.id)
    }
}
