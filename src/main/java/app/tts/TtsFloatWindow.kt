package app.tts

import com.petterp.floatingx.FloatingX
import floatwindow.ListenFloatWindow
import menu.MenuToggleListener

/** The installed read-aloud window ("tts" in FloatingX), as its menu and close listeners take it. */
object TtsFloatWindow : ListenFloatWindow {
    override val menuListener: MenuToggleListener? = null

    override fun isClosed(): Boolean = FloatingX.controlOrNull("tts")?.isShow() != true

    override fun cancel() {
        FloatingX.controlOrNull("tts")?.cancel()
    }
}
