/*
 * Builds a NewsRepository over the NewsDb instance for the application context, and serves as a
 * lazy initializer function.
 */
package com.telrenia.android.localnews.ui.splash

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import app.news.repository.NewsRepository

object RepositoryInitializer : () -> NewsRepository {
    override fun invoke() =
        NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getAppContext()))
}
