package app.tts

import android.view.View
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import floatmenu.FloatMenuView
import floatwindow.ListenFloatWindow

/** The read-aloud window's close button outside the detail page: stops the reading and removes the window. */
class CloseClickListener(private val menuView: FloatMenuView, private val window: ListenFloatWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        UpEventUtils.logEvent("Sum_ListenNewsApp_Close_Click")
        NewsApplication.getInstance().sendBroadcast(TtsReceiver.createStopIntent())
        menuView.toggleMenu(true)
        window.cancel()
    }
}
