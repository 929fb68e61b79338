/*
 * Task that records its throwable in Crashlytics and updates ErrorLogger.lastReportTime.
 */
package app.deeplink

import com.google.firebase.crashlytics.FirebaseCrashlytics
class ReportErrorTask(private val throwable: Throwable) : () -> Unit{
    override fun invoke() {
        ErrorLogger.lastReportTime = System.currentTimeMillis()
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
