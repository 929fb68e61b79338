package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote switches, read from Firebase Remote Config (its defaults until a fetch is active). */
object RemoteConfig {
    /** Set once the remote config has been set up. */
    @JvmStatic
    var initialized = false

    @JvmStatic
    fun getString(key: String): String? = try {
        FirebaseRemoteConfig.getInstance().getString(key)
    } catch (e: Exception) {
        null
    }

    /** Image-load statistics are reported only while "LoadPictureDataSwitch" is "1". */
    @JvmStatic
    fun isLoadPictureStatEnabled(): Boolean = getString("LoadPictureDataSwitch") == "1"
}
