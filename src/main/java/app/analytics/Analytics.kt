package app.analytics

import android.content.Context
import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent
import java.util.concurrent.CopyOnWriteArrayList

/** Anything the analytics module reports to its observers. */
interface TrackEvent

interface AnalyticsObserver {
    fun onEvent(event: TrackEvent)
    fun onRelease()
}

/** Seconds since the epoch, the time stamp of the analytics bodies. */
fun getTimestamp(): Long = System.currentTimeMillis() / 1000

/**
 * The app's own analytics: reported events are built into their JSON bodies, logged, queued
 * until the next upload check and handed to the registered observer. It sends nothing itself.
 */
class Analytics private constructor() {
    var context: Context? = null
        private set

    val pending = CopyOnWriteArrayList<JsonObject>()

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        initialized = true
    }

    fun report(event: TrackEvent) {
        if (disabled) return
        if (event is BaseEvent) {
            val body: JsonArray = try {
                event.getBody(context)
            } catch (e: Exception) {
                Log.w(TAG, "event body failed", e)
                JsonArray()
            }
            body.forEach { if (it.isJsonObject) pending.add(it.asJsonObject) }
            Log.d(TAG, "event $body")
        }
        observer?.onEvent(event)
    }

    /** Hands the queued bodies on (to the log) and empties the queue. */
    fun upload(): List<JsonObject> {
        val sent = ArrayList(pending)
        pending.removeAll(sent.toSet())
        if (sent.isNotEmpty()) Log.d(TAG, "upload ${sent.size} events")
        return sent
    }

    /** An event known only by its name and optional parameters. */
    class CustomEvent(val name: String?, val params: JsonObject?, val tagged: Boolean) : BaseEvent() {
        override fun getBody(context: Context?): JsonArray {
            val json = JsonObject()
            json.addProperty("event", name)
            json.addProperty("timestamp", getTimestamp())
            if (tagged) json.addProperty("tagged", 1)
            params?.entrySet()?.forEach { (key, value) -> json.add(key, value) }
            return JsonArray().apply { add(json) }
        }
    }

    companion object {
        private const val TAG = "Analytics"

        @JvmField
        val instance = Analytics()

        @JvmStatic
        val INSTANCE: Analytics
            get() = instance

        @JvmStatic
        var initialized = false

        @JvmStatic
        var disabled = false

        private var observer: AnalyticsObserver? = null

        /** The install-attribution listener the app hands in; kept for the attribution SDK. */
        private var attribution: Any? = null

        val ignoredActivities = HashSet<String>()

        fun init(context: Context) = instance.init(context)

        @JvmStatic
        fun setInitialized() {
            initialized = true
        }

        @JvmStatic
        fun setListener(observer: AnalyticsObserver) {
            this.observer = observer
        }

        @JvmStatic
        fun setAttributionListener(callback: Any) {
            attribution = callback
        }

        @JvmStatic
        fun addIgnoreActivity(names: List<String>) {
            ignoredActivities.addAll(names)
        }

        @JvmStatic
        fun reportEvent(event: TrackEvent) = instance.report(event)

        fun report(event: TrackEvent) = instance.report(event)

        @JvmStatic
        fun logCustomEvent(name: String?, params: JsonObject?) = reportEvent(CustomEvent(name, params, false))

        @JvmStatic
        fun logTaggedEvent(name: String?, params: JsonObject?) = reportEvent(CustomEvent(name, params, true))

        /** Runs an upload check now. */
        @JvmStatic
        fun checkUpload() {
            instance.upload()
        }

        /** The app is going away: what is queued is handed on and the observer released. */
        @JvmStatic
        fun appDestroy() {
            instance.upload()
            observer?.onRelease()
        }
    }
}

typealias EventReporter = Analytics
