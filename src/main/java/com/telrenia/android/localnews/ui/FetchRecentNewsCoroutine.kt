/*
 * Waits three seconds, then deletes stored news older than seven days before now.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import kotlinx.coroutines.delay
import java.util.Calendar

class FetchRecentNewsCoroutine {
    suspend fun run() {
        delay(3000)
        Calendar.getInstance().apply {
            // 添加或减少的天数
            add(Calendar.DATE, -7)
        }.also {
            // The cutoff is passed in seconds, so a calendar time of 1700000000000 ms becomes
            // 1700000000.
            NewsDb.getInstance(NewsApplication.INSTANCE).newsDao().deleteNewsBefore(it.timeInMillis / 1000)
        }
    }
}
