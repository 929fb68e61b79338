/*
 * Decides whether purchase-type events may be logged, wrapping each stage in crash guards so that
 * any thrown exception yields false instead of propagating.
 */
package app.events

import com.facebook.internal.p0_2
import instrument.InstrumentationGuard
import sdk.LocalServiceItemMapper

object PurchaseEvents {
    val PURCHASE_EVENTS: Set<String> = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")

    fun isPurchaseLoggingEnabled(): Boolean {
        if (InstrumentationGuard.isCrashing(PurchaseEvents::class.java)) return false
        return try {
            val ctx = LocalServiceItemMapper.getApplicationContext()
            // A restricted context or a true p0_2.C() turns logging off before LoggingGate is
            // consulted.
            if (LocalServiceItemMapper.isRestricted(ctx) || p0_2.C()) return false
            // The gate's result is looked up once and cached on LoggingGate
            if (!InstrumentationGuard.isCrashing(LoggingGate::class.java)) {
                try {
                    // The first call stores whether lookup returned non-null; every later call
                    // reuses that value, so a later change in the lookup result is never seen.
                    if (LoggingGate.cachedEnabled == null) {
                        LoggingGate.cachedEnabled = LoggingGate.lookup(ctx) != null
                    }
                    LoggingGate.cachedEnabled ?: false
                } catch (e: Throwable) {
                    InstrumentationGuard.handleThrowable(e, LoggingGate::class.java)
                    false
                }
            } else {
                false
            }
        } catch (e: Throwable) {
            InstrumentationGuard.handleThrowable(e, PurchaseEvents::class.java)
            false
        }
    }
}
