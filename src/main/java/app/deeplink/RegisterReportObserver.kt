/*
 * Analytics observer that reports a registration to OptAdSdk with the stored context whenever an
 * UpdateEvent arrives. Other events are ignored, and anything thrown is printed and not
 * propagated.
 */
package app.deeplink

import android.content.Context
import app.analytics.AnalyticsObserver
import app.analytics.TrackEvent
import app.update.UpdateEvent
import com.optimobi.ads.optAdApi.OptAdSdk

class RegisterReportObserver(
    private val context: Context
) : AnalyticsObserver {

    override fun onEvent(event: TrackEvent) {
        try {
            if (event is UpdateEvent) {
                OptAdSdk.reportRegister(context)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onRelease() {
    }
}
