package app.event

import android.view.View
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity

/**
 * The "keep it" answer of the dialog that asks before the full-screen notice is turned off: the
 * switch goes back on, which stores the flag again.
 */
class ActivityCancelListener(private val activity: PermissionManagerActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.binding.permissionFullScreenNotice.isChecked = true
    }
}
