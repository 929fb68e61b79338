package storage

import com.tencent.mmkv.MMKV

/** Small string values kept across runs, in the app's default MMKV store. */
object KeyValueStore {
    @JvmStatic
    fun putString(key: String, value: String?) {
        MMKV.defaultMMKV().encode(key, value)
    }

    @JvmStatic
    fun getString(key: String): String? = MMKV.defaultMMKV().decodeString(key)
}
