/*
 * When run, creates a new AddWeatherWidgetTipPop from the activity and callback and shows it as a
 * drop-down under the anchor view.
 */
package app.popup

import android.view.View
import androidx.fragment.app.FragmentActivity

class PopShowRunnable(
    val contentView: View,
    val activity: FragmentActivity,
    val callback: () -> Unit,
    val anchorView: View
    ) : Runnable {
    override fun run() {
        AddWeatherWidgetTipPop(
            activity,
            callback
        )
            .showAsDropDown(anchorView)
    }
}
