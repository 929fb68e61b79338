package app.newsdetail2

import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.listener.IFxViewLifecycle
import floatmenu.FloatMenuView

class NewsDetailTtsListener(private val activity: NewsDetailActivity) : IFxViewLifecycle {

    /** Each time the window is added to this listener's activity. */
    override fun attach(view: View) {
        if (view.rootView === activity.window.decorView) onTtsMenuToggle()
    }

    fun onTtsStart() {

    }

    fun onTtsStop() {

    }

    fun onTouchDown(event: MotionEvent) {

    }

    fun onTouchUp(event: MotionEvent) {

    }


    /**
     * Shows the window on this activity and marks its view shown.
     */
    fun onTtsMenuToggle() {
        FloatingX.controlOrNull("tts")?.let { control ->
            control.show(activity)
            // Nothing happens without a float window.
            (control.getView() as? FloatMenuView)?.setVisible(true)
        }
    }

    fun onTtsDismiss() {

    }

}
