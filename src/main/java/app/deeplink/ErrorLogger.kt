/*
 * Sends errors to Crashlytics as a breadcrumb log line plus a recorded exception. logError reports
 * at once when more than a second has passed since the last recorded exception, and otherwise runs
 * the same work after a short random delay. recordException stamps lastReportTime, and
 * ReportErrorTask updates it too.
 */
package app.deeplink

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Random

object ErrorLogger {

    /** Called once at start; the reports go to Crashlytics, which needs no set-up of its own here. */
    fun init(context: Context) {
    }

    /**
     * Millisecond time of the last recorded exception; starting at 0 means the first error always
     * passes the one-second check.
     */
    var lastReportTime = 0L

    var isReporting = false

    fun logError(key: String, error: Throwable) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastReportTime > 1000) {
            logMessage(key, stackTraceToString(error))
            recordException(error)
        } else {
            // nextInt(50) gives 0..49, so the delay is 0 to 490 ms in 10 ms steps.
            CoroutineScopes.runAfterDelay(Random().nextInt(50) * 10L) {
                logMessage(key, stackTraceToString(error))
                recordException(error)
            }
        }
    }

    fun log(key: String, error: Throwable) = logError(key, error)

    fun recordException(e: Throwable) {
        lastReportTime = System.currentTimeMillis()
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun stackTraceToString(ex: Throwable): String {
        var pw: PrintWriter? = null
        var sw: StringWriter? = null
        try {
            sw = StringWriter()
            pw = PrintWriter(sw)
            ex.printStackTrace(pw)
            // Each cause is then appended as its own full trace after the top-level one.
            var cause: Throwable? = ex.cause
            while (cause != null) {
                cause.printStackTrace(pw)
                cause = cause.cause
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            pw?.close()
        }
        if (sw != null) {
            try {
                return sw.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    fun logMessage(key: String, message: String?) {
        // A null message appears as the text null in the line.
        FirebaseCrashlytics.getInstance().log("E/$key: $message")
    }
}
