/*
 * On every invoke, builds a new NewsRepository around NewsDb.getInstance for the application
 * context, acting as a no-argument function object.
 */
package app.comment

import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

object CommentDaoProvider : () -> NewsRepository {
    override fun invoke() =
        NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getAppContext()))
}
