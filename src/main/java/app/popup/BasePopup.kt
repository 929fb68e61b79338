package app.popup

import androidx.fragment.app.FragmentActivity

/** A TipPopupWindow that may be laid out over the whole screen, status bar included. */
abstract class BasePopup(activity: FragmentActivity) : TipPopupWindow(activity) {

    /** True lets the window extend past the screen's decorations (no clipping). */
    var fullScreen = false
        set(value) {
            field = value
            isClippingEnabled = !value
        }
}
