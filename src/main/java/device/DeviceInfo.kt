package device

import adid.AdIdProvider
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID
import java.util.concurrent.Executors

/** The ids that identify this install to the news server. */
object DeviceInfo {
    class Result(@JvmField val deviceId: String, @JvmField val guid: String)

    interface Callback {
        fun onResult(it: Result)
    }

    private const val PREFS = "device_info"
    private const val KEY_GUID = "guid"
    private val executor = Executors.newSingleThreadExecutor()

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: getGuid(context)

    /** A random id made on first use and kept for the life of the install. */
    @JvmStatic
    @Synchronized
    fun getGuid(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_GUID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_GUID, it).apply()
        }
    }

    /** Hands the ids to callback off the main thread. */
    @JvmStatic
    fun fetch(context: Context, callback: Callback) {
        val app = context.applicationContext ?: context
        executor.execute { callback.onResult(Result(getDeviceId(app), getGuid(app))) }
    }

    /**
     * The listener hears when the advertising id is known. Without an advertising id service on
     * this device it hears at once that none is available.
     */
    @JvmStatic
    fun registerRefreshListener(context: Context, listener: AdIdProvider.Listener) {
        executor.execute { listener.onResult(AdIdProvider.Result(null, 1)) }
    }
}
