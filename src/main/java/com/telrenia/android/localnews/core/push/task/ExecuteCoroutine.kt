/*
 * Runs the periodic push routine in a fixed order. It first refreshes the app config at most once
 * per calendar day, comparing a date stored in MMKV with today's formatted date. It then updates
 * the push strategy. When notifications are enabled and no early return fires, it may start an
 * update check and launch the weather-alert push function. Last, it reports the user type and
 * fetches the FCM token.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import a6.RequestCancellationFilter
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import app.store.ForceUpdateGuard
import request.FlowConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.push3.ApplyAppConfigFunction
import app.push3.ErrorLogFunction
import app.push3.RequestFlowFunction
import app.push3.WeatherAlertPushFunction
import app.update2.UpdateCheckCoroutine
import app.update2.UpdateCheckGate
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper

suspend fun PushNotifyTask.executeAsync() {

    // A read failure is caught and treated like a missing date, so the code carries on to the date
    // comparison.
    val cachedDate = try {
        MMKV.defaultMMKV()?.decodeString("key_app_config_update_date").orEmpty()
    } catch (e: Exception) {
        e.toString()
        ""
    }
    val today = DateHelper.formatDate(System.currentTimeMillis())
    // Refresh the app config at most once per day
    if (cachedDate != today) {
        // Today's date is handed to ApplyAppConfigFunction, and request failures go to
        // ErrorLogFunction instead of stopping the routine.
        ApiServiceHolder.request(
            ApiServiceHolder.requestFlow(block = RequestFlowFunction),
            FlowConfig(true, RequestCancellationFilter()),
            ErrorLogFunction,
            ApplyAppConfigFunction(today)
        )
    }
    updatePushStrategy()
    val manager =
        NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (manager.areNotificationsEnabled()) {
        // These early returns also skip reportUserType and FCMService.fetchFcmToken.
        if (ForceUpdateGuard.tryLaunchUpdatePackage(NewsApplication.INSTANCE)) {
            return
        }
        // Stops while a session is active or the app is not in portrait, so no update check or hot
        // push starts.
        if (ActivityLifecycleTracker.sessionActive || !NewsApplication.isPortrait) {
            return
        }
        if (UpdateCheckGate.shouldCheckUpdate()) {
            // The update check runs on its own IO scope, so executeAsync does not wait for it.
            CoroutineScope(Dispatchers.IO + CoroutineScopes.exceptionHandler).launch { UpdateCheckCoroutine().checkUpdate() }
        }
        if (hotPushTask.isReady()) {
            CoroutineScopes.appScope.launch(block = WeatherAlertPushFunction(this))
        } else {
            hotPushTask.isReady()
        }
    }

    NewsApplication.reportUserType()

    FCMService.fetchFcmToken()

}
