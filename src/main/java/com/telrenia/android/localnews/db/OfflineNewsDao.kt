package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.model.OfflineNews
import app.deeplink.ErrorLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

interface OfflineNewsDao {
    suspend fun insert(news: OfflineNews)

    suspend fun update(news: OfflineNews)

    suspend fun deleteById(id: Long)

    suspend fun getById(id: Long): OfflineNews?

    suspend fun deleteExpired()

    suspend fun deleteAll()

    /**
     * Inserts only when no row has news.newsId; an existing row is left unchanged. Any failure is
     * logged, never rethrown; coroutine cancellation is passed on.
     */
    suspend fun insertOrUpdate(news: OfflineNews) {
        try {
            NewsDb.getMutex().withLock {
                if (getById(news.newsId) == null) {
                    insert(news)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ErrorLogger.logError("insertOrUpdate", e)
        }
    }
}
