/*
 * Turns the deprecation rules in the app settings into a set of deprecated event names and a list
 * of per-event parameter rules. loadRules fills both collections, and filterDeprecatedEvents then
 * removes matching events from a batch in place. Filtering needs enabled to be true and only sees
 * names added by an earlier load.
 */
package app.analytics2

import com.facebook.appevents.d_2
import com.facebook.internal.p0_2
import com.facebook.internal.v_2
import com.facebook.internal.y_2
import crashshield.CrashShield
import org.json.JSONObject
import sdk.SdkSettings

/**
 * Keeps the deprecated events and deprecated parameter rules read from the app settings.
 * - deprecated event: once enabled, the event is dropped from the batch
 * - deprecated param: the rule is stored per event name
 */
object DeprecatedEventFilter {
    class DeprecatedParamRule(var eventName: String, var deprecatedParams: List<String>)

    var enabled = false
    private val rules = ArrayList<DeprecatedParamRule>()
    private val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<d_2>) {
        // If CrashShield reports this class as crashing, the batch is left untouched.
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) return
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list inside a for loop would raise.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEvents.contains(event.v)) {
                    iter.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized so that two loads cannot interleave their clearing and adding on the shared
     * collections.
     */
    @Synchronized
    fun loadRules() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val instance = y_2
            val appID: String = SdkSettings.getApplicationId()
            val appSettings: v_2 = instance.f(appID, false) ?: return
            val rulesFromServer: String? = appSettings.m
            // Null or empty rule text keeps the existing rules; otherwise the rules list is
            // rebuilt.
            if (rulesFromServer != null && rulesFromServer.isNotEmpty()) {
                val rulesJson = JSONObject(rulesFromServer)
                rules.clear()
                val iter: Iterator<*> = rulesJson.keys()
                while (iter.hasNext()) {
                    val eventName = iter.next() as String
                    val eventRule = rulesJson.getJSONObject(eventName)
                    if (eventRule == null) {
                        continue
                    }
                    // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}
                    // adds "a" to the deprecated names and stores a rule for "b" listing "x".
                    if (eventRule.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(eventName)
                    } else {
                        val deprecatedParams = eventRule.optJSONArray("deprecated_param")
                        val rule = DeprecatedParamRule(eventName, mutableListOf())
                        if (deprecatedParams != null) {
                            rule.deprecatedParams = p0_2.g(deprecatedParams)
                        }
                        rules.add(rule)
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            // Parse errors are Exceptions, so they end the load quietly and keep whatever was
            // added so far.
            CrashShield.handleThrowable(e, this)
        }
    }
}
