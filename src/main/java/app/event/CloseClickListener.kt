package app.event

import android.app.Activity
import android.view.View

/** Closes the page it is set on (a push page's close button). */
class CloseClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
