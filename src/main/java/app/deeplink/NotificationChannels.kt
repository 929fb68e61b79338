/*
 * Creates one notification channel per sound and vibration choice, and picks the channel id a push
 * should post to. The ids that getChannelId builds have to match the ids that callers pass to the
 * create methods, since nothing here links the two. A hanging push adds a _max suffix to its id.
 * Also tells whether the user's quiet hours are in effect.
 */
package app.deeplink

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.api.UserCenter
import com.telrenia.android.localnews.model.PushConfig
import java.util.Calendar

/** The app's notification channels: one per sound and vibration choice. */
object NotificationChannels {
    private const val DND_START_HOUR = 22
    private const val DND_END_HOUR = 8

    @JvmStatic
    fun createChannel(context: Context, id: String, name: String, importance: Int, mute: Boolean) {
        if (mute) createMuteChannel(context, id, name, importance)
        else create(context, id, name, importance, sound = true, vibrate = true)
    }

    @JvmStatic
    fun createSoundAndVibrationChannel(context: Context, id: String, name: String, importance: Int) =
        create(context, id, name, importance, sound = true, vibrate = true)

    @JvmStatic
    fun createSoundOnlyChannel(context: Context, id: String, name: String, importance: Int) =
        create(context, id, name, importance, sound = true, vibrate = false)

    @JvmStatic
    fun createVibrationOnlyChannel(context: Context, id: String, name: String, importance: Int) =
        create(context, id, name, importance, sound = false, vibrate = true)

    @JvmStatic
    fun createMuteChannel(context: Context, id: String, name: String, importance: Int) =
        create(context, id, name, importance, sound = false, vibrate = false)

    private fun create(context: Context, id: String, name: String, importance: Int, sound: Boolean, vibrate: Boolean) {
        // Channels exist only from Android O, so on earlier versions no channel is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(id, name, importance)
        // A new channel plays the default notification sound, so a silent one has to clear it.
        if (!sound) channel.setSound(null, null)
        channel.enableVibration(vibrate)
        if (!vibrate) channel.vibrationPattern = null
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    }

    /** The channel matching the push's sound and vibration switches; a hanging push uses a max one. */
    @JvmStatic
    fun getChannelId(config: PushConfig?): String {
        val sound = config?.needSound == 1
        val vibrate = config?.needVibrate == 1
        val base = when {
            sound && vibrate -> "notification_sound_vibration"
            sound -> "notification_sound_only"
            vibrate -> "notification_vibration_only"
            else -> "notification_mute"
        }
        // needSound=1, needVibrate=0, isHang=1 gives notification_sound_only_max; a null config
        // gives notification_mute.
        return if (config?.isHang == 1) base + "_max" else base
    }

    /** The user turned on do-not-disturb and it is between 22:00 and 08:00. */
    @JvmStatic
    fun isInDndTime(): Boolean {
        if (UserCenter.getUser()?.dndMode != 1) return false
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The window wraps past midnight, so the test is an OR: hours 23 and 3 fall inside it,
        // while 8 and 21 do not.
        return hour >= DND_START_HOUR || hour < DND_END_HOUR
    }
}
