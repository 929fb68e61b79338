/*
 * Base popup for tips that saves the activity's status bar colour before the window is shown. Each
 * show overload calls updateStatusBarColor first and then the PopupWindow version, so
 * originalStatusBarColor is set before the window appears. A PopupDismissListener built from this
 * window is installed at construction.
 */
package app.popup

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.deeplink.PopupQueue
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

abstract class TipPopupWindow(private val activity: FragmentActivity):PopupWindow(activity) {
    var tipView: PopupQueue? = null
    var dismissed = false
    /**
     * Stays 0 until the first show call runs updateStatusBarColor.
     */
    var originalStatusBarColor = 0
    var clickable = false
    var showFlag = false

    init {
        setOnDismissListener(PopupDismissListener(this))
    }

    fun updateStatusBarColor() {
        // If the current colour equals translucent20 and the activity is not a
        // WeatherDetailActivity, c1 is saved in its place.
        originalStatusBarColor = getActivity().window.statusBarColor
        if (originalStatusBarColor == getActivity().getColor(R.color.translucent20)) {
            if (getActivity() !is WeatherDetailActivity) {
                originalStatusBarColor = getActivity().getColor(R.color.c1)
            }
        }
    }

    /**
     * Unlike the other show overloads this one is not final, so a subclass that overrides it must
     * still reach updateStatusBarColor, for example through super.
     */
    override fun showAsDropDown(anchor: View?) {
        updateStatusBarColor()
        super.showAsDropDown(anchor)
    }

    final override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        updateStatusBarColor()
        super.showAtLocation(parent, gravity, x, y)
    }

    final override fun showAsDropDown(
        anchor: View?, xoff: Int,
        yoff: Int
    ) {
        updateStatusBarColor()
        super.showAsDropDown(anchor, xoff, yoff)
    }

    final override fun showAsDropDown(
        anchor: View?, xoff: Int,
        yoff: Int, gravity: Int
    ) {
        updateStatusBarColor()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    /**
     * Open so a subclass can return another activity; every colour lookup above goes through this
     * method.
     */
    open fun getActivity(): FragmentActivity {
        return activity
    }
}
