package app.analytics

import android.content.Context
import com.google.gson.JsonObject

/** Reports a changed analytics user id (run off the main thread by util.AsyncExecutor). */
class ReportTask(
    private val analytics: Analytics,
    private val context: Context?,
    private val userId: String,
    private val changed: Boolean,
) : Runnable {
    override fun run() {
        if (!changed) return
        context?.let { analytics.init(it) }
        val params = JsonObject().apply { addProperty("user_id", userId) }
        analytics.report(Analytics.CustomEvent("user_id_change", params, false))
    }
}
