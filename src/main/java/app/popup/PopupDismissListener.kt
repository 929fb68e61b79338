package app.popup

import android.widget.PopupWindow

/**
 * Registered by every TipPopupWindow: once the popup closes it counts as dismissed, the status
 * bar gets back the colour recorded when it was shown, and its queue may show the next one.
 */
class PopupDismissListener(private val popup: TipPopupWindow) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        popup.dismissed = true
        try {
            if (popup.originalStatusBarColor != 0) {
                popup.getActivity().window.statusBarColor = popup.originalStatusBarColor
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popup.tipView?.onCurrentDismissed()
    }
}
