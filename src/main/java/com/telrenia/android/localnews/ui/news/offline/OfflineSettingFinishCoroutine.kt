/*
 * Finishes the offline setting activity, then calls OfflineNewsService.onServiceStarted in a
 * coroutine on CoroutineScopes.ioScope.
 */
package com.telrenia.android.localnews.ui.news.offline

import app.deeplink.CoroutineScopes
import kotlinx.coroutines.launch

class OfflineSettingFinishCoroutine(private val activity: OfflineSettingActivity) {

    fun run() {
        activity.finish()
        // launch does not wait, so run returns before onServiceStarted finishes.
        CoroutineScopes.ioScope.launch {
            OfflineNewsService.onServiceStarted()
        }
    }

}
