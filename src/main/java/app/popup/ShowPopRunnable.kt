package app.popup

import android.view.View
import androidx.fragment.app.FragmentActivity

/** Shows the news-widget tip over anchorView once contentView is laid out. */
class ShowPopRunnable(
    val contentView: View,
    val activity: FragmentActivity,
    val anchorView: View
) : Runnable {
    override fun run() {
        AddWidgetTipPop(activity).showAsDropDown(anchorView)
    }
}
