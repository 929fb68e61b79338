package ll

import android.view.View

/** What a view's owner is told over the view's life: bound, shown, paused, resumed, hidden, gone. */
interface ViewCallback {
    fun onBind(view: View)
    fun onShow()
    fun onPause()
    fun onResume()
    fun onHide()
    fun onDestroy()
}
