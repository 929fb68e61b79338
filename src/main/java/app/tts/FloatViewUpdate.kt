/*
 * Shows the "tts" floating window over the top tracked activity and sets up its buttons. When
 * showFloat is true and the view is already attached, the window is hidden and its translation
 * offsets are restored before it is shown again. The window is then shown once more on every path,
 * and the logo, close and speak buttons get their listeners.
 */
package app.tts

import app.adapter.NewsMenuClickListener
import app.newsdetail2.PlayBroadcastClick
import com.petterp.floatingx.FloatingX
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import floatmenu.FloatMenuView

/**
 * 更新悬浮窗状态
 */
fun updateFloatView(showFloat: Boolean, animate: Boolean) {
    // An empty activity stack or a missing "tts" control ends the call with nothing changed.
    val activity = ActivityLifecycleTracker.activityStack.lastOrNull() ?: return
    val control = FloatingX.controlOrNull("tts") ?: return
    if (showFloat) {
        val view = control.getView()
        if (view?.parent != null) {
            // 保存位置
            val x: Float = view.translationX
            // Position is read before detach so it can be reapplied afterwards.
            val y: Float = view.translationY
            control.hide()
            // 恢复位置
            view.translationX = x
            view.translationY = y
        }
        control.show(activity)
    }
    NewsApplication.refreshState()
    activity.toString()
    // This runs whether showFloat is true or false.
    control.show(activity)
    (control.getView() as? FloatMenuView)?.run {
        findCachedView(R.id.iv_logo)?.setOnClickListener(NewsMenuClickListener(this, TtsFloatWindow, 1))
        // Close stops the reading and removes the window.
        findCachedView(R.id.action_close)?.setOnClickListener {
            // The stop intent's action matches the STOP branch in TtsReceiver.onReceive.
            NewsApplication.getInstance().sendBroadcast(TtsReceiver.createStopIntent())
            TtsFloatWindow.cancel()
        }
        findCachedView(R.id.action_speek)?.setOnClickListener(PlayBroadcastClick.instance)
    }
}
