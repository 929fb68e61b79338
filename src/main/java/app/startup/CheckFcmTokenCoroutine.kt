/*
 * Starts a fetch of the FCM push token through FCMService.
 */
package app.startup

import com.telrenia.android.localnews.service.FCMService

// 检测 FCM token
private fun CheckFcmTokenCoroutine() {
    FCMService.fetchFcmToken()
}
