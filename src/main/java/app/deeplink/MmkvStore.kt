/*
 * Wraps the default MMKV store with typed put and get helpers that catch exceptions and fall back
 * to zero, false, an empty result or the caller's default. Objects are stored as Gson JSON
 * strings. Lists have two layouts: putArray writes each element under key plus its index and the
 * count under key_array_index, which getArray reads back, while putArrayV2 writes the whole list
 * as one JSON string under key. Failures in both list writers are sent to Crashlytics with the
 * user and the data.
 */
package app.deeplink

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.api.UserCenter
import com.tencent.mmkv.MMKV
import json.JsonConverter

object MmkvStore {
    /**
     * A null value deletes the key instead of storing JSON; any other value is serialized with
     * Gson and stored through putString.
     */
    fun <T> putObject(key: String, value: T?) {
        try {
            val kv = MMKV.defaultMMKV()
            if (value == null) {
                kv.removeValueForKey(key)
            } else {
                val obJson = JsonConverter.getGson().toJson(value)
                putString(key, obJson)
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun <T> putArray(key: String, value: List<T>?) {
        try {
            val kv = MMKV.defaultMMKV()
            // For a null or empty list, the old element entries named by the stored count are
            // removed and the count is reset to 0, so getArray then returns an empty list.
            if (value.isNullOrEmpty()) {
                val storedCount = getInt(key + "_array_index")
                for (i in 0 until storedCount) {
                    kv.removeValueForKey(key + i)
                }
                putInt(key + "_array_index", 0)
                return
            }
            // Old entries go first so a shorter list leaves none behind; e.g. a stored count of 5
            // followed by a 3-element write removes key0..key4, then writes key0..key2.
            val storedCount = getInt(key + "_array_index")
            for (i in 0 until storedCount) {
                kv.removeValueForKey(key + i)
            }
            val size = value.size
            for (index in 0 until size) {
                val obJson = JsonConverter.getGson().toJson(value[index])
                putString(key + index, obJson)
            }

            // getArray reads exactly this many indices, so the count must match the elements just
            // written.
            putInt(key + "_array_index", value.size)
        } catch (e: Throwable) {
            // The reporting has its own try so a Crashlytics failure does not leave this method.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.user?.toString() ?: "")
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("Data", "key $key, list ${value?.size}  content ${value?.toString()}")
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    fun <T> putArrayV2(key: String, value: List<T>?) {
        try {
            val kv = MMKV.defaultMMKV()
            // The whole list goes under key itself, a layout that getArray does not read.
            kv.encode(key, JsonConverter.getGson().toJson(value))
        } catch (e: Throwable) {
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.user?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "putArrayV2 key $key, list ${value?.size}  content ${value?.toString()}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    fun putLong(key: String, value: Long) {
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun putInt(key: String, value: Int) {
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun putString(key: String, value: String?) {
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun putFloat(key: String, value: Float) {
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun getFloat(key: String): Float {
        return try {
            val kv = MMKV.defaultMMKV()
            kv.decodeFloat(key)
        } catch (e: Exception) {
            e.toString()
            0.0f
        }
    }

    fun getString(key: String): String {
        return try {
            val kv = MMKV.defaultMMKV()
            // A null from MMKV for an absent key becomes an empty string here.
            kv.decodeString(key) ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
    }

    fun getInt(key: String): Int {
        return try {
            val kv = MMKV.defaultMMKV()
            // getArray uses this for the element count, so an absent count reads as MMKV's default
            // of 0 and gives an empty list.
            kv.decodeInt(key)
        } catch (e: Exception) {
            e.toString()
            0
        }
    }

    fun getIntOrDefault(key: String, default: Int): Int {
        return try {
            val kv = MMKV.defaultMMKV()
            kv.decodeInt(key, default)
        } catch (e: Exception) {
            e.toString()
            default
        }
    }

    fun getBoolean(key: String): Boolean {
        return try {
            val kv = MMKV.defaultMMKV()
            kv.decodeBool(key, false)
        } catch (e: Exception) {
            e.toString()
            false
        }
    }

    fun getLongOrDefault(key: String, default: Long): Long {
        return try {
            val kv = MMKV.defaultMMKV()
            kv.decodeLong(key, default)
        } catch (e: Exception) {
            e.toString()
            default
        }
    }

    fun getBooleanOrDefault(key: String, default: Boolean): Boolean {
        return try {
            val kv = MMKV.defaultMMKV()
            kv.decodeBool(key, default)
        } catch (e: Exception) {
            e.toString()
            default
        }
    }

    /** Reads back what putObject stored; null when nothing is stored or it does not parse. */
    inline fun <reified T> getObject(key: String): T? = try {
        // T::class.java carries no type arguments, so a generic T such as a List is parsed without
        // its element type.
        JsonConverter.getGson().fromJson(getString(key), T::class.java)
    } catch (e: Exception) {
        e.toString()
        null
    }

    inline fun <reified T> getArray(key: String): ArrayList<T> = getArray(key, T::class.java)

    /** Reads back what putArray stored; elements that fail to parse are skipped. */
    fun <T> getArray(key: String, clazz: Class<T>): ArrayList<T> {
        val list = ArrayList<T>()
        // Each element is parsed on its own; a null parse result is not added.
        for (index in 0 until getInt(key + "_array_index")) {
            try {
                JsonConverter.getGson().fromJson(getString(key + index), clazz)?.let { list.add(it) }
            } catch (e: Exception) {
                e.toString()
            }
        }
        return list
    }

    /**
     * Uses putArray's per-index layout, so read it back with getArray<String>.
     */
    fun putStringList(key: String, value: List<String>?) = putArray(key, value)

    /** Whether the first-run preference guide has been saved once (PreferenceSettingsActivity). */
    fun isBootGuideDoen(): Boolean = getBooleanOrDefault("boot_guide_done", false)

    /**
     * Writes the key that isBootGuideDoen reads, which defaults to false until this runs.
     */
    fun setBootGuideDone() = putBoolean("boot_guide_done", true)

    fun contains(key: String): Boolean = try {
        MMKV.defaultMMKV().containsKey(key)
    } catch (e: Exception) {
        e.toString()
        false
    }

    fun remove(key: String) {
        try {
            val kv = MMKV.defaultMMKV()
            kv.removeValueForKey(key)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
