package com.telrenia.android.localnews.ui

import kotlinx.coroutines.CoroutineScope

/** On a later resume of the main screen: reports the tab shown once the screen has stayed up. */
class ResumeRefreshCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.runUpdateEventJob()
}
