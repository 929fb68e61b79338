/*
 * Collects the media ids of the followed media list, then queries the news DAO with the
 * parameter's fromNewsId and newsSaveType, lastId and those ids, and stores the result in ref.
 */
package app.news.repository

import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import kotlin.jvm.internal.Ref

internal class ContinueReadDetailSecondLambda(
    private val repository: DbNewsRepository,
    private val ref: Ref.ObjectRef<List<News>>,
    private val parameter: ContinueNewsParameter,
    private val lastId: Long?
) {
    suspend operator fun invoke() {
        val list = repository.database.newsMediaDao().getFollowedMediaList()
        // Presized to the followed list, so adding ids never grows it; an empty followed list
        // passes an empty id list.
        val collection = ArrayList<Int>(list.size)
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            collection.add((iterator.next() as NewsMedia).mediaId)
        }
        // The result goes out through ref.element instead of a return value, so the caller reads
        // it after invoke returns; query errors are not caught here.
        ref.element = repository.database.newsDao().getNewsByIdsAndType(
            parameter.fromNewsId,
            parameter.newsSaveType,
            lastId,
            collection
        )
    }
}
