package tts

import app.tts.TtsReceiver

/** The read-aloud state: reading is on while the tts receiver holds a news to read. */
object TtsManager {
    fun isPlaying(): Boolean = TtsReceiver.hasNews()
}
