/*
 * Suspending wrapper that calls OfflineNewsService.onServiceStarted with no arguments.
 */
package com.telrenia.android.localnews.ui.news.offline

suspend fun notifyOfflineServiceStarted(
) {
    OfflineNewsService.onServiceStarted()
}
