package app.deeplink

import android.content.Context
import android.media.AudioManager
import com.telrenia.android.localnews.NewsApplication

/** Whether the device plays notification sounds: muted while the ringer is silent or on vibrate. */
object NotificationSoundSettings {
    fun isMuted(): Boolean {
        val audioManager = NewsApplication.INSTANCE.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL
    }
}
