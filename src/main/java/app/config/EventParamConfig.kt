/*
 * Keeps a table of per-event parameter values and a set of flagged event names, both parsed from
 * the restrictive data setting of the Facebook app settings. loadConfig rebuilds both collections
 * and getParamValue reads the table, so lookups return null until loadConfig has parsed a
 * non-empty setting.
 */
package app.config

import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import l8.t_2
import org.json.JSONObject

/**
 * Holds event parameter configurations
 */
object EventParamConfig {

    /**
     * Holds one Entry per event that has a restrictive_param object. loadConfig clears and refills
     * it, while getParamValue reads only a copy.
     */
    val entries = ArrayList<Entry>()

    val processEventNames = CopyOnWriteArraySet<String>()

    var initialized = false

    /**
     * Returns the value configured for the given parameter of the given event, or null if none matches
     */
    fun getParamValue(eventName: String, paramName: String): String? {
        if (d9.a_2.b(this)) return null
        return try {
            // Walks a copy, so loadConfig clearing or refilling entries mid-loop does not change
            // the list being searched.
            val cloneEntries = ArrayList(
                entries
            )
            for (entry in cloneEntries) {
                if (entry == null || eventName != entry.eventName) continue
                // The first entry with this event name that has the key wins. A key mapped to null
                // also yields null, the same as no match; with entries purchase{a} and
                // purchase{b}, asking purchase/b skips the first and returns b's value.
                for (key in entry.params.keys) {
                    if (paramName == key) {
                        return entry.params[key]
                    }
                }
            }
            null
        } catch (e: Exception) {
            null
        } catch (throwable: Throwable) {
            d9.a_2.a(throwable, this)
            null
        }
    }

    /**
     * Loads the restrictive parameter config from the fetched app settings
     */
    fun loadConfig() {
        if (d9.a_2.b(this)) return
        try {
            val settings: FetchedAppSettings? = FetchedAppSettingsManager.queryAppSettings(
                t_2.b(),
                false
            )
            if (Objects.isNull(settings)) {
                return
            }
            val rawJson = settings?.restrictiveDataSetting
            if (Objects.isNull(rawJson) || rawJson!!.isEmpty()) {
                return
            }
            val jsonObj = JSONObject(rawJson)
            // Clearing happens only after the JSON parses, so a null settings object, an empty
            // setting or unparsable text keeps the previous config. An exception later in the loop
            // leaves only the entries added so far.
            entries.clear()
            processEventNames.clear()
            var keys = jsonObj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val paramObj = jsonObj.getJSONObject(key)
                if (Objects.isNull(paramObj)) continue
                val array = paramObj.optJSONObject("restrictive_param")
                val entry = Entry(key, HashMap<String, String?>())
                if (Objects.nonNull(array)) {
                    entry.params = (Utility.convertJSONObjectToStringMap(array))
                    entries.add(entry)
                }
                if (paramObj.has("process_event_name")) {
                    processEventNames.add(entry.eventName)
                }
            }
        } catch (e: Exception) {
        } catch (throwable: Throwable) {
            d9.a_2.a(throwable, this)
        }
    }


    class Entry(var eventName: String, var params: Map<String, String?>) {

    }
}
