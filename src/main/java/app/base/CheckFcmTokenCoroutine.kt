package app.base

import com.telrenia.android.localnews.service.FCMService

/**
 * Suspend wrapper so the token check can run inside a coroutine.
 */
suspend fun checkFcmTokenCoroutine() {
    FCMService.checkToken()
}
