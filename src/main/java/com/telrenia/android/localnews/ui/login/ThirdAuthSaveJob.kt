/*
 * Waits one second in the caller's coroutine, then runs ThirdAuthPersister.save on the main
 * dispatcher.
 */
package com.telrenia.android.localnews.ui.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ThirdAuthSaveJob(private val activity: LoginActivity, private val source: String) {
    suspend fun run() {
        delay(1000)
        withContext(Dispatchers.Main) { ThirdAuthPersister(activity, source).save() }
    }
}
