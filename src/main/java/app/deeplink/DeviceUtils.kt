package app.deeplink

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.PowerManager

/** Facts about the device maker and screen state. */
object DeviceUtils {
    private val maker: String get() = (Build.MANUFACTURER ?: "").lowercase()
    private val brand: String get() = (Build.BRAND ?: "").lowercase()

    @JvmStatic
    fun isXiaomiOrRedmi(): Boolean = maker == "xiaomi" || brand == "xiaomi" || brand == "redmi"

    @JvmStatic
    fun isHuaweiOrHonor(): Boolean = maker == "huawei" || maker == "honor" || brand == "huawei" || brand == "honor"

    @JvmStatic
    fun isVivo(): Boolean = maker == "vivo" || brand == "vivo"

    @JvmStatic
    fun isOppo(): Boolean = maker == "oppo" || brand == "oppo" || brand == "realme" || brand == "oneplus"

    /** Makers whose custom notification layouts are unreliable get the plain one. */
    @JvmStatic
    fun useSimpleNotification(): Boolean = isXiaomiOrRedmi() || isHuaweiOrHonor()

    @JvmStatic
    fun isKeyguardLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isKeyguardLocked == true

    /** Turns the screen on briefly, for a notification shown over the lock screen. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun wakeScreen(context: Context) {
        val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
        if (power.isInteractive) return
        power.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "localnews:push"
        ).acquire(3000L)
    }
}
