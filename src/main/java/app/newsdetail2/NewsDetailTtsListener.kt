package app.newsdetail2

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import gl.ActivityObserverRegistry
import jl.ActivityObserverImpl
import jl.GuideObserverImpl
import ll.TtsPanelListener

class NewsDetailTtsListener(private val activity: NewsDetailActivity) : TtsPanelListener {

    override fun onTtsStart() {

    }

    override fun onTtsStop() {

    }

    override fun onTouchDown(event: MotionEvent) {

    }

    override fun onTouchUp(event: MotionEvent) {

    }


    /**
     * Re-attaches this activity to the observer, sets the float view offset from the TTS menu
     * visibility, and marks the float window shown.
     */
    override fun onTtsMenuToggle() {
        ActivityObserverRegistry.current()?.let { activityObserver ->
            (activityObserver as ActivityObserverImpl).attachActivity(activity)
            val guidePoP = activityObserver as GuideObserverImpl
            // Nothing happens without a float window. A missing float view only skips the offset.
            guidePoP.floatWindow?.let { attachedView ->
                guidePoP.floatView?.let {
                    // A missing menu counts as visible
                    it.setOffset((attachedView.findViewById<LinearLayout>(R.id.tts_menu)?.visibility ?: View.VISIBLE) == View.VISIBLE)
                }
                attachedView.setShown(true)
            }
        }
    }

    override fun onTtsDismiss() {

    }

}
