/*
 * Stores one target and lets it stand behind several interfaces, with each method casting target
 * to the type it needs. The target is a PushNewsFragment for the notification-permission result
 * and a GooglePayStateManager for billing responses. It is an Application for advertising-ID
 * requests, an ExtractorsFactory for media extractors and a b_2.a_2 for the p_2.a_2 callback.
 */
package com.applovin.exoplayer2.a

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callback.AdManager
import app.callback.IdCallbackAdapter
import app.deeplink.UpEventUtils
import app.notice2.NoticeService
import app.notice3.PushNewsFragment
import app.notify.NotificationHelper
import billing.PurchaseManager
import com.android.billingclient.api.k_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.optimobi.ads.optAdApi.helper.IdCallback
import com.optimobi.ads.optAdApi.helper.OnIdGotCallback
import java.util.Objects

class ForwardingCallback(@JvmField val target: Any?) :
    p_2.a_2<Any?>,
    ProgressiveMediaExtractor.Factory,
    IdCallback,
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val pushNewsFragment = target as PushNewsFragment
        val activityResult = result as ActivityResult?
        var context = pushNewsFragment.context
        // Channels are created and the permission-opened event is reported only when the fragment
        // still has a context and notifications are now enabled; otherwise nothing happens.
        if (context != null
            && (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
        ) {
            NotificationHelper.createNotificationChannels(context)
            NoticeService.Companion
            UpEventUtils.logSubBehaviorEvent(
                "AllowNotice_Permission_Opened",
                "notice", "PushNews"
            )
            UpEventUtils.reportNotificationUpEvent()
        }
    }

    /**
     * Runs the restore handler once with the pending flow, then clears pendingFlow so a later
     * response cannot replay it. A null result leaves the flow pending.
     */
    fun onSkuDetailsResponse(billingResult: k_2?) {
        val googlePayStateManager = target as PurchaseManager.GooglePayStateManager
        Objects.requireNonNull(googlePayStateManager)
        Objects.toString(billingResult)
        if (billingResult != null) {
            PurchaseManager.onRestoreResult(
                googlePayStateManager.purchaseManager,
                googlePayStateManager.pendingFlow,
                billingResult
            )
            googlePayStateManager.pendingFlow = null
        }
    }

    override fun getId(optIdGotCallback: OnIdGotCallback) {
        val application = target as Application
        // Wraps the OnIdGotCallback in IdCallbackAdapter so the GAID lookup in AdManager can reply
        // to it.
        AdManager.getGAID(
            application,
            IdCallbackAdapter(optIdGotCallback)
        )
    }

    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(target as ExtractorsFactory)
    }

    override fun invoke(obj: Any?) {
        a_2.c0((target as b_2.a_2), obj as b_2?)
    }
}
