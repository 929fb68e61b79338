package app.base

import com.telrenia.android.localnews.service.FCMService

/**
 * Suspend wrapper so the token check can run inside a coroutine.
 */
suspend fun checkFcmTokenCoroutine() {
    FCMService.fetchFcmToken()
}

/** The token check as a coroutine body; the argument some callers pass is not used. */
class CheckFcmTokenCoroutine(private val unused: Any? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = checkFcmTokenCoroutine()
}
